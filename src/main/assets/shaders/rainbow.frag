#ifdef GL_ES
precision mediump float;
#endif
varying vec2 v_texCoord;
uniform sampler2D u_texture;

// Six colour bands across the trail's width (v); the alpha follows u, which RainbowTrail sets to 0.5
// and 0 on alternate segments.
void main() {
    float band = floor(clamp(v_texCoord.y, 0.0, 0.999) * 6.0);
    vec3 c = vec3(1.0, 0.0, 0.0);
    if (band == 1.0) c = vec3(1.0, 0.5, 0.0);
    if (band == 2.0) c = vec3(1.0, 1.0, 0.0);
    if (band == 3.0) c = vec3(0.0, 0.8, 0.0);
    if (band == 4.0) c = vec3(0.0, 0.4, 1.0);
    if (band == 5.0) c = vec3(0.5, 0.0, 1.0);
    vec4 t = texture2D(u_texture, v_texCoord);
    gl_FragColor = vec4(c * t.rgb, t.a * clamp(v_texCoord.x, 0.0, 1.0));
}
