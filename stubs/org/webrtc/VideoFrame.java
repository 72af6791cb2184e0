// Stand-in for the WebRTC VideoFrame bundled in the Qiniu RTC SDK (not served): only the texture
// buffer the capture callback hands on.
package org.webrtc;

public class VideoFrame {

    public interface TextureBuffer {

        enum Type {
            OES(0x8D65), RGB(0x0DE1);

            private final int glTarget;

            Type(int glTarget) {
                this.glTarget = glTarget;
            }

            public int getGlTarget() {
                return glTarget;
            }
        }

        Type getType();

        int getTextureId();

        void setTextureId(int textureId);
    }
}
