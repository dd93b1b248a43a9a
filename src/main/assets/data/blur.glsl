precision mediump float;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float u_mix;

void main() {
    vec4 c = texture2D(u_texture, v_texCoords);
    vec4 sum = vec4(0.0);
    for (int i = -1; i <= 1; i++) {
        for (int j = -1; j <= 1; j++) {
            sum += texture2D(u_texture, v_texCoords + vec2(float(i), float(j)) * 0.004);
        }
    }
    gl_FragColor = mix(c, sum / 9.0, u_mix);
}
