precision mediump float;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform vec3 u_color;

void main() {
    vec4 c = texture2D(u_texture, v_texCoords);
    float v = smoothstep(0.3, 0.75, distance(v_texCoords, vec2(0.5)));
    gl_FragColor = vec4(mix(c.rgb, u_color, v), c.a);
}
