precision mediump float;
varying vec2 v_texCoords;
uniform sampler2D u_texture;

void main() {
    vec4 c = texture2D(u_texture, v_texCoords);
    vec3 a = texture2D(u_texture, v_texCoords - 0.002).rgb;
    vec3 b = texture2D(u_texture, v_texCoords + 0.002).rgb;
    float e = dot(a - b, vec3(0.299, 0.587, 0.114)) * 2.0 + 0.5;
    gl_FragColor = vec4(vec3(e), c.a);
}
