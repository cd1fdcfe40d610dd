/*
 * Plays a WAV file's audio data on a background AsyncTask, optionally starting part way through.
 * start launches a fresh PlayerTask with the stored position and cancels any running one. seekTo
 * only records a fraction for the next start, and stop cancels the task and resets the position to
 * 0. The task opens the file, seeks, streams chunks to AudioPlayer, and releases both the player
 * and the file when it finishes or is cancelled.
 */
package cn.obnovio.weitaixin.widget.audioplayer;

import android.os.AsyncTask;

import java.io.IOException;

public class PCMPlayer {

    private boolean isStart = false;
    private boolean isStopping = false;
    private String filePath;
    private PlayerTask playerTask;
    /**
     * Start point as a fraction of the audio data size, for example 0.5 for halfway. It is read
     * when start is called.
     */
    private float position;

    public PCMPlayer(String filePath) {
        this.filePath = filePath;
    }

    public void start() {
        isStart = true;
        // The earlier task is cancelled before a new one is launched, and its loop stops at its
        // next isCancelled check.
        if (playerTask != null) {
            playerTask.cancel(true);
            playerTask = null;
        }
        playerTask = new PlayerTask();
        playerTask.execute(position);
    }

    public void stop() {
        position = 0;
        if (playerTask != null) {
            playerTask.cancel(true);
            playerTask = null;
        }
        isStart = false;
    }

    public boolean isPlay() {
        return isStart;
    }

    public boolean isStopping() {
        return isStopping;
    }

    public void seekTo(float f) {
        position = f;
    }

    class PlayerTask extends AsyncTask<Float, Integer, Integer> {

        private AudioPlayer audioPlayer = new AudioPlayer();
        private WavFileReader wavFileReader = new WavFileReader();
        /**
         * Shadows the outer isStart. onPostExecute clears both.
         */
        private boolean isStart = true;

        @Override
        protected Integer doInBackground(Float... params) {
            float f=params[0];
            try {
                wavFileReader.openFile(filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            audioPlayer.startPlayer();
            // position is a fraction of the data chunk size
            if(f>0&&wavFileReader.getmWavFileHeader()!=null){
                wavFileReader.seek((int) (wavFileReader.getmWavFileHeader().mSubChunk2Size*f));
            }
            int buffersize = audioPlayer.getBufferSize();
            // Each pass reads twice the player's buffer size. The loop ends on cancel, or when
            // readData returns 0 or less at the end of the data.
            byte[] buffer = new byte[buffersize * 2];
            int read;
            while (!isCancelled()&&isStart && (read = wavFileReader.readData(buffer, 0, buffer.length)) > 0) {
                if (!isStart) {
                    break;
                }
                audioPlayer.play(buffer, 0, read);
            }
            return null;

        }

        @Override
        protected void onPostExecute(Integer integer) {
            isStart = false;
            PCMPlayer.this.isStart = false;
            position=0;
            if (audioPlayer != null) {
                audioPlayer.stopPlayer();
                audioPlayer = null;
            }
            try {
                wavFileReader.closeFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            super.onPostExecute(integer);
        }

        @Override
        protected void onCancelled() {
            isStart = false;
            position=0;
            if (audioPlayer != null) {
                audioPlayer.stopPlayer();
                audioPlayer = null;
            }
            try {
                wavFileReader.closeFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            super.onCancelled();
        }

        public PlayerTask() {

        }
    }
}
