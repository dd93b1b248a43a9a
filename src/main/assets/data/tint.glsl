precision mediump float;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform vec3 u_color;

void main() {
    vec4 c = texture2D(u_texture, v_texCoords);
    float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));
    gl_FragColor = vec4(mix(c.rgb, l * u_color, 0.5), c.a);
}
