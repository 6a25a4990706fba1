// Stand-in for the old Umeng share SDK's UMServiceFactory: hands out one UMSocialService per
// descriptor (e.g. "com.umeng.share").
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeConfig;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {

    private static final Map<String, UMSocialService> SERVICES = new HashMap<>();

    private UMServiceFactory() {
    }

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = SERVICES.get(descriptor);
        if (service == null) {
            final SocializeConfig config = new SocializeConfig();
            service = new UMSocialService() {
                @Override
                public SocializeConfig getConfig() {
                    return config;
                }
            };
            SERVICES.put(descriptor, service);
        }
        return service;
    }
}
