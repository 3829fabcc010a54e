// Stand-in of the host application: builds robot-script text, indenting the blocks it opens.
package com.ur.polyscope.scriptwriter;

public class ScriptWriter {
    private final StringBuilder script = new StringBuilder();
    private int level;

    public void appendLine(String line) {
        for (int i = 0; i < level; i++) {
            script.append("  ");
        }
        script.append(line).append('\n');
    }

    public void defineThread(String name) {
        appendLine("thread " + name + "():");
        level++;
    }

    public void whileTrue() {
        appendLine("while (True):");
        level++;
    }

    public void end() {
        level--;
        appendLine("end");
    }

    public void runThread(String handle, String threadName) {
        appendLine(handle + " = run " + threadName + "()");
    }

    @Override
    public String toString() {
        return script.toString();
    }
}
