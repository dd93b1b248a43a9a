precision mediump float;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
// u_color holds per-channel gammas
uniform vec3 u_color;

void main() {
    vec4 c = texture2D(u_texture, v_texCoords);
    gl_FragColor = vec4(smoothstep(0.0, 1.0, pow(c.rgb, u_color)), c.a);
}
