precision mediump float;
varying vec2 v_texCoords;
uniform sampler2D u_texture;

void main() {
    vec4 c = texture2D(u_texture, v_texCoords);
    vec4 sum = vec4(0.0);
    for (int i = -1; i <= 1; i++) {
        for (int j = -1; j <= 1; j++) {
            sum += texture2D(u_texture, v_texCoords + vec2(float(i), float(j)) * 0.008);
        }
    }
    vec3 glow = 1.0 - (1.0 - c.rgb) * (1.0 - sum.rgb / 9.0);
    gl_FragColor = vec4(mix(c.rgb, glow, 0.6), c.a);
}
