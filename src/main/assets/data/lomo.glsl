precision mediump float;
varying vec2 v_texCoords;
uniform sampler2D u_texture;

void main() {
    vec4 c = texture2D(u_texture, v_texCoords);
    float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));
    vec3 x = mix(vec3(l), (c.rgb - 0.5) * 1.3 + 0.5, 1.4);
    x *= 1.0 - 0.7 * smoothstep(0.35, 0.8, distance(v_texCoords, vec2(0.5)));
    gl_FragColor = vec4(x, c.a);
}
