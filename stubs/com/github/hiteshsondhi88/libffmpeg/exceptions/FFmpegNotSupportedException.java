// Stand-in for the ffmpeg wrapper's error when its binary cannot be loaded.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {
}
