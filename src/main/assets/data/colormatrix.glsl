precision mediump float;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform mat4 u_matrix;

void main() {
    vec4 c = texture2D(u_texture, v_texCoords);
    gl_FragColor = vec4((u_matrix * vec4(c.rgb, 1.0)).rgb, c.a);
}
