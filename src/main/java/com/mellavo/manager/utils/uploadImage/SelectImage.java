package com.mellavo.manager.utils.uploadImage;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 商品多图管理: the list of detail pictures a goods screen shows (getSystemImages, the adapter's own
 * list), mixing pictures already online (web urls) and local ones picked with the camera or the album
 * and queued in the screen's PhotoManager. The album returns its whole selection each time (the
 * positions it had ticked plus fresh copies of those pictures), so addByCamera replaces the pictures
 * of the previous album pick. An optional "add" placeholder (setAddImage, "" = none) stays last.
 * getSystemImages is the live list: clearing it empties this manager too.
 */
public class SelectImage {

    private final List<String> systemImages = new ArrayList<>();
    /** local pictures (camera or album) */
    private final Set<String> localImages = new HashSet<>();
    /** the pictures of the last album pick and the album positions they came from, pairwise */
    private final List<String> albumImages = new ArrayList<>();
    private final List<Integer> albumPositions = new ArrayList<>();
    private String addImage = "";

    /**
     * 设置添加按钮 image, kept as the last entry; "" or null: no placeholder.
     */
    public void setAddImage(String addImage) {
        if (!TextUtils.isEmpty(this.addImage)) {
            int last = systemImages.lastIndexOf(this.addImage);
            if (last >= 0) {
                systemImages.remove(last);
            }
        }
        this.addImage = addImage == null ? "" : addImage;
        if (!TextUtils.isEmpty(this.addImage)) {
            systemImages.add(this.addImage);
        }
    }

    /**
     * All pictures in display order (plus the placeholder, if any). This is the live list.
     */
    public List<String> getSystemImages() {
        return systemImages;
    }

    /**
     * The pictures that are web urls (not picked locally), in display order.
     */
    public List<String> getOnlineImages() {
        List<String> online = new ArrayList<>();
        for (String image : systemImages) {
            if (!isPlaceholder(image) && !localImages.contains(image)) {
                online.add(image);
            }
        }
        return online;
    }

    /**
     * The album positions of the album pictures still shown, for the album to tick them again.
     */
    public ArrayList<Integer> getPositions() {
        ArrayList<Integer> positions = new ArrayList<>();
        for (int i = 0; i < albumImages.size() && i < albumPositions.size(); i++) {
            if (systemImages.contains(albumImages.get(i))) {
                positions.add(albumPositions.get(i));
            }
        }
        return positions;
    }

    /**
     * 添加网络图片: pics is one url or several joined with ",".
     */
    public void addByOnline(String pics) {
        if (TextUtils.isEmpty(pics)) {
            return;
        }
        for (String pic : pics.split(",")) {
            String url = pic.trim();
            if (url.length() > 0 && !systemImages.contains(url)) {
                insert(url);
            }
        }
    }

    /**
     * 添加拍照图片: shows it and queues it for upload.
     */
    public void addByPhoto(PhotoManager photoManager, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (!systemImages.contains(path)) {
            insert(path);
        }
        localImages.add(path);
        photoManager.addFile(new File(path));
    }

    /**
     * 相册返回: positions and paths are the album's whole new selection. The pictures of the previous
     * album pick leave the list and the upload queue (except mainFile, the goods' main picture, which
     * stays queued), then the new ones are shown and queued. addImage is the placeholder to keep last.
     */
    public void addByCamera(PhotoManager photoManager, List<Integer> positions, String addImage,
                            List<String> paths, File mainFile) {
        String mainPath = mainFile == null ? null : mainFile.getPath();
        for (String old : albumImages) {
            systemImages.remove(old);
            localImages.remove(old);
            if (!TextUtils.equals(old, mainPath)) {
                photoManager.deleteSrcFile(old);
            }
        }
        albumImages.clear();
        albumPositions.clear();
        setAddImage(addImage);

        if (paths != null) {
            for (String path : paths) {
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                if (!systemImages.contains(path)) {
                    insert(path);
                }
                localImages.add(path);
                albumImages.add(path);
                photoManager.addFile(new File(path));
            }
        }
        if (positions != null) {
            // the album copies only the non-negative positions, in this order
            for (Integer position : positions) {
                if (position != null && position > -1) {
                    albumPositions.add(position);
                }
            }
        }
    }

    /**
     * 删除图片: removes it from the list; a local picture also leaves the upload queue and the album
     * selection. The placeholder cannot be deleted.
     */
    public void deleteImage(PhotoManager photoManager, String image) {
        if (image == null || isPlaceholder(image)) {
            return;
        }
        systemImages.remove(image);
        if (localImages.remove(image)) {
            photoManager.deleteSrcFile(image);
        }
        int index = albumImages.indexOf(image);
        if (index >= 0) {
            albumImages.remove(index);
            if (index < albumPositions.size()) {
                albumPositions.remove(index);
            }
        }
    }

    private boolean isPlaceholder(String image) {
        return !TextUtils.isEmpty(addImage) && addImage.equals(image);
    }

    /** adds before the placeholder */
    private void insert(String image) {
        if (!TextUtils.isEmpty(addImage) && !systemImages.isEmpty()
                && addImage.equals(systemImages.get(systemImages.size() - 1))) {
            systemImages.add(systemImages.size() - 1, image);
        } else {
            systemImages.add(image);
        }
    }
}
