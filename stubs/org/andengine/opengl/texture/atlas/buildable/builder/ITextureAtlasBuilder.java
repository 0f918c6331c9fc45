// Stand-in for the 2D engine's atlas builder interface; only its exception type is used.
package org.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureAtlasBuilder {
    class TextureAtlasBuilderException extends Exception {
        public TextureAtlasBuilderException(String message) {
            super(message);
        }
    }
}
