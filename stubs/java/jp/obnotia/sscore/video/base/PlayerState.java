// Stand-in for the SSCore ad SDK's PlayerState (not in the first commit): the states VideoView
// moves its MediaPlayer through.
package jp.obnotia.sscore.video.base;

public enum PlayerState {
    IDLE,
    PREPARING,
    PREPARED,
    PLAYING,
    PAUSED,
    COMPLETED,
    ERROR
}
