// Stand-in for the ffmpeg wrapper's error when its binary cannot be loaded.
package unnamed;

public class LoadException extends Exception {
}
