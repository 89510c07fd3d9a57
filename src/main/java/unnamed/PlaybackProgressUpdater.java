/*
 * Reports playback progress for its owner. Unless paused, it reads the player's current position
 * and reports the larger of that and lastPosition, then calls tick. Finally it sends message 100
 * with no delay to the owner's handler when one exists. A failed position read counts as 0, and
 * other failures are logged without stopping the message.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.core.vu.hxw.hxw;

public final class PlaybackProgressUpdater implements Runnable
{
	public final hxw owner;
	public long lastPosition;
	public boolean paused;
	
	public PlaybackProgressUpdater(hxw owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		hxw owner = this.owner;
		// With no player, nothing is read or ticked, but the handler message below is still sent.
		if (PlaybackHelper.getPlayer(owner) != null)
		try
		{
			if (!paused)
			{
				PlayerWrapper player = (PlayerWrapper)PlaybackHelper.getPlayer(owner);
				player.getClass();
				long timeOpt;
				try
				{
					timeOpt = player.mediaPlayer.getCurrentPosition();
				}
				catch (Throwable e)
				{
					com.bytedance.sdk.openadsdk.uzo.hxw.ez(e, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOYBrhgxs5c3lmJHrAkWvcohw==", "euAphwy1beqFTt5cvB2hMV78", "XOs5thaue8KOXudSnxi0IVTg", 244, "a88956c8bdd69fb440393a778158e563");
					timeOpt = 0L;
				}
				// Math.max keeps the reported position from falling below lastPosition. With
				// lastPosition 5000 and a failed read of 0, 5000 is still reported.
				PlaybackHelper.updatePosition(owner, Math.max(lastPosition, timeOpt));
			}
			PlaybackHelper.tick(owner);
		}
		catch (Throwable e)
		{
			com.bytedance.sdk.openadsdk.uzo.hxw.ez(e, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOYBrhgxs5c3lmJHrAkWvcohw==", "aN0AkAe1aPeMS85YniayKUv+KIdHk3n0lEvFSbgQsyM=", "Sfsj", 1524, "29df65190d02baa7ad1815c091f21a3a");
			e.toString();
		}
		if (PlaybackHelper.getHandler(owner) != null)
		{
			PlaybackHelper.getHandler(owner).sendEmptyMessageDelayed(100, 0L);
		}
	}
}
