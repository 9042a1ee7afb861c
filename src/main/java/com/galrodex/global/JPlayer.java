/*
 * A single shared player for WAV audio clips. playFromResource first stops and clears any current
 * clip. It then opens the named jar resource, or, if that fails and Preferences allows memory
 * access, the same name under the memory-card path. It realizes the player, sets the volume,
 * prefetches, starts playback and registers itself as a listener. When the clip now held reaches
 * its end, playerUpdate releases it. The player field is the only shared state and is null when no
 * clip is held.
 */
package com.galrodex.global;

import com.galrodex.preferences.Preferences;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public class JPlayer implements PlayerListener {

	private Player player;
	
	private static final JPlayer fphonePlayer = new JPlayer();
	
	private JPlayer() {
		super();
	}
	
	public static JPlayer getInstance() {
		return fphonePlayer;
	}
	
	public Player playFromResource(String recordingId) {
		try{			
			
			// Releases the previous clip so that only one player exists at a time.
			stopPlayer();
			
			try {
				// A missing resource gives a null stream, and createPlayer rejects it with
				// IllegalArgumentException, which triggers the memory-card fallback.
				player = Manager.createPlayer(getClass().getResourceAsStream(recordingId), "audio/x-wav");
				
			} catch (IllegalArgumentException e) {
				System.out.println(recordingId+ " resource not found in local system");
				Preferences preferences = Preferences.getInstance();
				if (preferences.isAppMemoryAccess()) {
					try {
						// The path is built as card type + memory path + "/" + recordingId.
						FileConnection fc = (FileConnection) Connector.open(preferences.getCardType()+preferences.getMemoryPath()+"/"+recordingId);
						if (fc.exists()) {
							player = Manager.createPlayer(fc.openInputStream(), "audio/x-wav");
						} else {
							System.out.println(recordingId + " resource not found in Memory card");
						}
						// An open stream keeps the file open until the stream itself is closed.
						fc.close();
					} catch (Exception e1) {
						System.out.println(recordingId + " resource not found in Memory card");
					}
				}
			}
			// player is still null here when neither source produced a stream.
			if (player != null) {
				player.realize();
				
				// set volume
				VolumeControl vc = (VolumeControl) player.getControl("VolumeControl");
				if (vc != null) {
					// 100 is the top of the VolumeControl range from 0 to 100.
					vc.setLevel(100);
				}
				player.prefetch();
				player.start();
				player.addPlayerListener(this);
			} else {
				System.out.println("Invalid audio resource");
			}
		}catch(Exception ex){
			System.out.println("No input file found");
			ex.printStackTrace();
		}
		// Returns the started player, or null when loading failed.
		return player;
	}
	
	
	public Player getFPhonePlayer() {
		return player;
	}

	public void playerUpdate(Player eventPlayer, String event, Object eventData) {
		// Only the end of the clip now held counts; an earlier clip's end must not stop a new one.
		if(event == END_OF_MEDIA && eventPlayer == player) {
			try
			{
				stopPlayer();
			}
			catch (MediaException e) {
				// Ignore error
			}
			
			// Clears the reference even when stopPlayer threw before reaching its own reset.
			reset();
		}
	}

	public void stopPlayer() throws MediaException {

		if (player != null) {
			// Each check reads the state left by the step before it, so a started player is
			// stopped, deallocated and closed in a single call.
			if (player.getState() == Player.STARTED) {
				player.stop();
			}

			if (player.getState() == Player.PREFETCHED) {
				player.deallocate();
			}

			if (player.getState() == Player.UNREALIZED
					|| player.getState() == Player.REALIZED) {
				player.close();
			}
		}

		reset();
	}
	
	private void reset() {
		player = null;
	}
}
