precision mediump float;
varying vec2 v_texCoords;
uniform sampler2D u_texture;

void main() {
    vec4 c = texture2D(u_texture, v_texCoords);
    float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));
    float shadow = 0.25 * (1.0 - smoothstep(0.0, 0.5, l));
    float light = 0.2 * smoothstep(0.5, 1.0, l);
    gl_FragColor = vec4(c.rgb + shadow - light, c.a);
}
