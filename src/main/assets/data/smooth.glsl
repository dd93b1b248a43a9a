precision mediump float;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float blur_value;
uniform float contrast;
uniform float exposure;
uniform float tone;
uniform mat4 colorMatrix;

void main() {
    vec4 c = texture2D(u_texture, v_texCoords);
    vec2 d = vec2(0.003, 0.0);
    vec3 b = (texture2D(u_texture, v_texCoords + d).rgb + texture2D(u_texture, v_texCoords - d).rgb
        + texture2D(u_texture, v_texCoords + d.yx).rgb + texture2D(u_texture, v_texCoords - d.yx).rgb) * 0.25;
    // smoothing pulls toward the blur, tone adds the detail back (sharpening)
    vec3 x = mix(c.rgb, b, clamp(blur_value, 0.0, 1.0)) + (c.rgb - b) * tone;
    x = ((x - 0.5) * contrast + 0.5) * exp2(exposure);
    gl_FragColor = colorMatrix * vec4(clamp(x, 0.0, 1.0), c.a);
}
