precision mediump float;
varying vec2 v_texCoords;
uniform sampler2D u_texture;

void main() {
    gl_FragColor = texture2D(u_texture, (floor(v_texCoords * 80.0) + 0.5) / 80.0);
}
