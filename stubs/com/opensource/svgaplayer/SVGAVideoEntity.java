// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served): no SVGA renderer.
// The downloaded animation file, kept as bytes.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    final byte[] data;

    SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
