// Stand-in for the ffmpeg wrapper's error when a command cannot start.
package unnamed;

public class CommandException extends Exception {
    public CommandException(String message) {
        super(message);
    }
}
