package graphics;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

/**
 * GLSL 1.20 program that draws the fixed-function inputs (vertex, colour, texture) with distance
 * fog toward the sky colour. Needs a current GL context.
 */
public class OpenGL2_ShaderProgram {
	private static final String VERTEX_SHADER = "#version 120\n"
			+ "varying float fogFactor;\n"
			+ "void main() {\n"
			+ "    vec4 eyePosition = gl_ModelViewMatrix * gl_Vertex;\n"
			+ "    gl_Position = gl_ProjectionMatrix * eyePosition;\n"
			+ "    gl_FrontColor = gl_Color;\n"
			+ "    gl_TexCoord[0] = gl_MultiTexCoord0;\n"
			// Clear up to 40 units away, all fog at 100, the far plane.
			+ "    fogFactor = clamp((100.0 - length(eyePosition.xyz)) / 60.0, 0.0, 1.0);\n"
			+ "}\n";
	private static final String FRAGMENT_SHADER = "#version 120\n"
			+ "uniform sampler2D textureSampler;\n"
			+ "varying float fogFactor;\n"
			+ "const vec3 fogColor = vec3(0.53, 0.81, 0.92);\n"
			+ "void main() {\n"
			+ "    vec4 color = gl_Color * texture2D(textureSampler, gl_TexCoord[0].st);\n"
			+ "    gl_FragColor = vec4(mix(fogColor, color.rgb, fogFactor), color.a);\n"
			+ "}\n";

	private int programId;

	/**
	 * Compiles and links the pair. A compile or link error prints the info log.
	 */
	public OpenGL2_ShaderProgram() {
		programId = GL20.glCreateProgram();
		int vertexShader = compileShader(GL20.GL_VERTEX_SHADER, VERTEX_SHADER);
		int fragmentShader = compileShader(GL20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
		GL20.glAttachShader(programId, vertexShader);
		GL20.glAttachShader(programId, fragmentShader);
		GL20.glLinkProgram(programId);
		if (GL20.glGetProgrami(programId, GL20.GL_LINK_STATUS) == GL11.GL_FALSE) {
			System.err.println("Shader link error: " + GL20.glGetProgramInfoLog(programId, 1024));
		}
		// The shaders stay attached until the program is deleted.
		GL20.glDeleteShader(vertexShader);
		GL20.glDeleteShader(fragmentShader);
	}

	private int compileShader(int type, String source) {
		int shader = GL20.glCreateShader(type);
		GL20.glShaderSource(shader, source);
		GL20.glCompileShader(shader);
		if (GL20.glGetShaderi(shader, GL20.GL_COMPILE_STATUS) == GL11.GL_FALSE) {
			System.err.println("Shader compile error: " + GL20.glGetShaderInfoLog(shader, 1024));
		}
		return shader;
	}

	public void use() {
		GL20.glUseProgram(programId);
	}

	/**
	 * Returns to the fixed function.
	 */
	public void stop() {
		GL20.glUseProgram(0);
	}

	public void cleanup() {
		stop();
		GL20.glDeleteProgram(programId);
	}
}
