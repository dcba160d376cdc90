/*
 * Saves and loads the block-break, block-place and play-time counters as JSON in a gameStats.json
 * file inside the directory that GameDirectoryManager reports. Jackson builds the JSON from the
 * public fields and getter/setter pairs, and it also uses the implicit no-argument constructor
 * when it reads the file back.
 */
package draravo;

import com.fasterxml.jackson.databind.ObjectMapper;

import files.GameDirectoryManager;

import java.io.File;
import java.io.IOException;

public class GameStats {
	
	 public int blocksBroken = 0;
	 public int blocksPlaced = 0;

	 public int getBlocksBroken() {
	     return blocksBroken;
	 }
	
	 public void setBlocksBroken(int blocksBroken) {
	     this.blocksBroken = blocksBroken;
	 }
	
	 public int getBlocksPlaced() {
	     return blocksPlaced;
	 }
	
	 public void setBlocksPlaced(int blocksPlaced) {
	     this.blocksPlaced = blocksPlaced;
	 }

	 /**
	  * Play time is private, so Jackson reaches it only through getPlayTime and setPlayTime.
	  */
	 private long playTime = 0; 

	    public long getPlayTime() {
	        return playTime;
	    }

	    public void setPlayTime(long playTime) {
	        this.playTime = playTime;
	    }
	    
	    /**
	     * A write failure is only printed, so the caller cannot tell whether the file was written.
	     */
	    public void saveStats() {
	        ObjectMapper objectMapper = new ObjectMapper();
	        try {
		        String directory = GameDirectoryManager.getGameDirectory();
	            objectMapper.writeValue(new File(directory + File.separator + "gameStats.json"), this);
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }

	    /**
	     * Returns null when the file is missing or cannot be read, so callers must check for null
	     * before using the result.
	     */
	    public static GameStats loadStats () {
	        ObjectMapper objectMapper = new ObjectMapper();
	        try {
		        String directory = GameDirectoryManager.getGameDirectory();
		        return objectMapper.readValue(new File(directory + File.separator + "gameStats.json"), GameStats.class);
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
			return null;
	    }
}
