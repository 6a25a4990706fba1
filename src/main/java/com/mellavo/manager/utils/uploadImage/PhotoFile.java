package com.mellavo.manager.utils.uploadImage;

import java.io.File;

/**
 * One picture queued in a PhotoManager: the file the user picked (srcFilePath), the compressed copy
 * that is sent (if compression made one), and the web url the server gave it once uploaded ("" until
 * then).
 */
public class PhotoFile {

    private final String srcFilePath;
    private String compressFilePath;
    private String webUrl = "";

    PhotoFile(String srcFilePath) {
        this.srcFilePath = srcFilePath;
    }

    /**
     * The path the picture was added with, as given (callers compare it with their own paths).
     */
    public String getSrcFilePath() {
        return srcFilePath;
    }

    /**
     * The uploaded picture's url as the server returned it, or "" while not uploaded.
     */
    public String getWebUrl() {
        return webUrl;
    }

    void setWebUrl(String webUrl) {
        this.webUrl = webUrl == null ? "" : webUrl;
    }

    boolean isUploaded() {
        return webUrl.length() > 0;
    }

    String getCompressFilePath() {
        return compressFilePath;
    }

    void setCompressFilePath(String compressFilePath) {
        this.compressFilePath = compressFilePath;
    }

    /**
     * The compressed copy when there is one, else the picked file itself.
     */
    File getUploadFile() {
        if (compressFilePath != null && new File(compressFilePath).exists()) {
            return new File(compressFilePath);
        }
        return new File(srcFilePath);
    }

    /**
     * Removes the compressed copy (never the picked file).
     */
    void deleteCompressFile() {
        if (compressFilePath != null && !compressFilePath.equals(srcFilePath)) {
            new File(compressFilePath).delete();
        }
        compressFilePath = null;
    }
}
