/*
 * Speech utterance listener whose start, done and error callbacks do nothing, so text-to-speech
 * progress is ignored.
 */
package app.game.ui;

import android.speech.tts.UtteranceProgressListener;

public class TtsListener extends UtteranceProgressListener {
    
    @Override
    public void onDone(String utteranceId) {
    	// nothing to do
    }

    @Override
    public void onError(String utteranceId) {
        
    }

    @Override
    public void onStart(String utteranceId) {
    }
 
}
