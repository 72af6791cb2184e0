// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served): no SVGA renderer.
// Layers to hide, by key.
package com.opensource.svgaplayer;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {

    final Map<String, Boolean> hidden = new HashMap<>();

    public void setHidden(boolean value, String forKey) {
        hidden.put(forKey, value);
    }
}
