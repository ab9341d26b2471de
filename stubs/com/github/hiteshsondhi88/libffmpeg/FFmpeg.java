// Stand-in for the Android ffmpeg wrapper library's FFmpeg: loadBinary reports success when the
// host has an ffmpeg on its PATH, and execute runs the command with it in the background, posting
// the callbacks to the main thread (failure when ffmpeg is missing or exits non-zero). With no
// ffmpeg on the PATH, execute throws FFmpegCommandAlreadyRunningException, the one error the
// library's execute declares.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the library, which ships its own binary and refuses a second command while one runs,
 * execute here never checks for a running command, so calls made before onFinish run side by side.
 */
public class FFmpeg {
    private static FFmpeg instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    private static File binary() {
        for (String dir : String.valueOf(System.getenv("PATH")).split(File.pathSeparator)) {
            File file = new File(dir, "ffmpeg");
            if (file.canExecute()) {
                return file;
            }
        }
        return null;
    }

    /**
     * Never throws FFmpegNotSupportedException here, unlike the library on an unsupported device.
     */
    public void loadBinary(LoadBinaryResponseHandler callback) throws FFmpegNotSupportedException {
        if (binary() != null) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    public void execute(final String[] command, final ExecuteBinaryResponseHandler listener) throws FFmpegCommandAlreadyRunningException {
        final File binary = binary();
        if (binary == null) {
            throw new FFmpegCommandAlreadyRunningException("ffmpeg is not installed");
        }
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final StringBuilder output = new StringBuilder();
                boolean ok;
                try {
                    List<String> args = new ArrayList<>();
                    args.add(binary.getPath());
                    args.addAll(Arrays.asList(command));
                    Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                        for (String line; (line = reader.readLine()) != null; ) {
                            output.append(line).append('\n');
                            final String progress = line;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgress(progress);
                                }
                            });
                        }
                    }
                    ok = process.waitFor() == 0;
                } catch (Exception e) {
                    output.append(e);
                    ok = false;
                }
                final boolean success = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onSuccess(output.toString());
                        } else {
                            listener.onFailure(output.toString());
                        }
                        listener.onFinish();
                    }
                });
            }
        }).start();
    }
}
