precision mediump float;
varying vec2 v_texCoords;
uniform sampler2D u_texture;

void main() {
    vec4 c = texture2D(u_texture, v_texCoords);
    float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));
    vec3 x = mix(c.rgb, l * vec3(1.0, 0.9, 0.7), 0.6);
    gl_FragColor = vec4(x * 0.8 + 0.1, c.a);
}
