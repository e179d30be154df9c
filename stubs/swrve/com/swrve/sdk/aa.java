package com.swrve.sdk;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Swrve SDK's resource manager (obfuscated name as its callers use it): holds no resources here. */
public class aa {

    private final Map<String, z> resources = new HashMap<String, z>();

    aa() {
    }

    public Map<String, z> b() {
        System.out.println("Swrve aa.b");
        return resources;
    }

    public z b(String name) {
        System.out.println("Swrve aa.b " + name);
        return resources.get(name);
    }
}
