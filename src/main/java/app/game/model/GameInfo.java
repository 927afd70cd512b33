/*
 * Describes one game or game level as a set of string fields, builds the fixed lists of games and
 * levels, and converts them to and from JSON. Each build method walks a hard-coded int table row
 * by row, starts every entry from the no-argument constructor's defaults, and overwrites only the
 * fields that the table and the name rules supply, turning numbers into strings. toJson and
 * fillFromJson use the same seventeen keys, so an entry written by one is read back by the other.
 * listToJson and parseList apply that pair to whole lists stored under a key the caller chooses.
 * JSON failures are caught and printed rather than thrown, so callers get partly filled objects or
 * shortened lists instead of exceptions.
 */
package app.game.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is a public String, including counts and points, so callers must parse before doing
 * arithmetic; the builders produce numeric strings by concatenating ints with "".
 */
public class GameInfo
{
	//Info
	public String typeId;
	/**
	 * Display title; the level builders derive it from a table column, and it is also the prefix
	 * of categoryName.
	 */
	public String name;
	/**
	 * These counters stay "0" in everything built here; nothing in this class increments them or
	 * computes winPercentage from them, only the constructor and fillFromJson write them.
	 */
	public String totalPlayed;
	public String totalWin;
	public String totalLoose;
	public String winPercentage;
	public String resultStatus;
	//Levels
	public String categoryName;
	/**
	 * Read from the time column of a table. In the remember tables it falls from 3 to 2 to 1 as
	 * the level rises, and in the guess table from 5 to 2. In sorting it is 10, then 9 or 8, then
	 * 6.
	 */
	public String time;
	/**
	 * In the remember and guess tables this is 9, 99, 999 or 9999, the largest value with that
	 * many digits, and it decides the name. In sorting it holds the item count after the +1 step,
	 * and buildDefaultGames sets it to "0".
	 */
	public String firstDigit;
	/**
	 * In the remember tables it drops by 100 per row within each band, e.g. from 800 down to 300.
	 * In sorting it alternates between 1 and 2, and in the guess table it is another 9, 99 or 999
	 * bound.
	 */
	public String secondDigit;
	/**
	 * Among the builders only buildGuessLevels sets this, to 1 through 4 from its first column;
	 * every other built entry keeps the constructor's "1".
	 */
	public String guessType;
	/**
	 * One of "Beginner", "Medium" or "Expert"; "Very Expert" appears only in guess levels.
	 */
	public String level;
	/**
	 * Every table row charges 1. Win is 2, 3 or 4 by level in the remember and sorting tables, and
	 * always 2 in the guess table.
	 */
	public String chargePoints;
	public String winPoints;
	/**
	 * String flag defaulting to "1"; no builder changes it or unlockPoint, so every built entry
	 * carries "1" and "50".
	 */
	public String locked;
	public String unlockPoint;
	
	/**
	 * Returns six new top-level games with typeIds "1" to "6" in the order listed, as fresh
	 * objects on each call so callers may change them. Fields not set here, such as time "3",
	 * level "Beginner" and locked "1", come from the no-argument constructor.
	 */
	public ArrayList<GameInfo> buildDefaultGames()
	{
		ArrayList<GameInfo> gameList = new ArrayList<>();

		GameInfo gameInfo;
		gameInfo = new GameInfo();
		gameInfo.typeId			= "1";
		gameInfo.name 			= "Math Calculations"; 
		// Replaces the constructor's "9" with "0"; the counter lines that follow assign the same
		// "0" the constructor already gives.
		gameInfo.firstDigit 	= "0";
		gameInfo.totalWin 		= "0";
		gameInfo.totalLoose		= "0";
		gameInfo.totalPlayed 	= "0";
		gameList.add(gameInfo);
		
		gameInfo = new GameInfo();
		gameInfo.typeId			= "2";
		gameInfo.name 			= "Remember number"; 
		gameInfo.firstDigit 	= "0";
		gameInfo.totalWin 		= "0";
		gameInfo.totalLoose		= "0";
		gameInfo.totalPlayed 	= "0";
		gameList.add(gameInfo);
		
		gameInfo = new GameInfo();
		gameInfo.typeId			= "3";
		gameInfo.name 			= "Remember color"; 
		gameInfo.firstDigit 	= "0";
		gameInfo.totalWin 		= "0";
		gameInfo.totalLoose		= "0";
		gameInfo.totalPlayed 	= "0";
		gameList.add(gameInfo);
		
		gameInfo = new GameInfo();
		gameInfo.typeId			= "4";
		gameInfo.name 			= "Remember number & color"; 
		gameInfo.firstDigit 	= "0";
		gameInfo.totalWin 		= "0";
		gameInfo.totalLoose		= "0";
		gameInfo.totalPlayed 	= "0";
		gameList.add(gameInfo);
		
		gameInfo = new GameInfo();
		gameInfo.typeId			= "5";
		gameInfo.name 			= "Remember alphabet"; 
		gameInfo.firstDigit 	= "0";
		gameInfo.totalWin 		= "0";
		gameInfo.totalLoose		= "0";
		gameInfo.totalPlayed 	= "0";
		gameList.add(gameInfo);
		
		gameInfo = new GameInfo();
		gameInfo.typeId			= "6";
		gameInfo.name 			= "Sorting Numbers"; 
		gameInfo.firstDigit 	= "0";
		gameInfo.totalWin 		= "0";
		gameInfo.totalLoose		= "0";
		gameInfo.totalPlayed 	= "0";
		gameList.add(gameInfo);
		
		return gameList;
	}

	
	/**
	 * Turns an 86-row table, with the columns named in its header comment, into one entry per row,
	 * numbered from "1" by row position. Inserting or reordering rows therefore renumbers every
	 * later entry. Rows are grouped by level (30 beginner, 32 medium, 24 expert) and, within each
	 * level, by bound 9, 99, 999, 9999.
	 */
	public ArrayList<GameInfo> buildNumberLevels()
	{
		//[CHARGE, WIN, FIRST_DIGIT, SECOND_DIGIT, TIME, LEVEL]
		int[][] gLevel ={{1, 2, 9, 800, 		3, 1},
						{1, 2, 9, 700, 			3, 1}, 
						{1, 2, 9, 600, 			3, 1}, 
						{1, 2, 9, 500, 			3, 1}, 
						{1, 2, 9, 400, 			3, 1}, 
						{1, 2, 9, 300, 			3, 1},
						{1, 2, 99, 900, 		3, 1}, 
						{1, 2, 99, 800, 		3, 1}, 
						{1, 2, 99, 700, 		3, 1}, 
						{1, 2, 99, 600, 		3, 1}, 
						{1, 2, 99, 500, 		3, 1}, 
						{1, 2, 99, 400, 		3, 1}, 
						{1, 2, 99, 300, 		3, 1},
						{1, 2, 999, 1000, 		3, 1}, 
						{1, 2, 999, 900, 		3, 1}, 
						{1, 2, 999, 800, 		3, 1}, 
						{1, 2, 999, 700, 		3, 1}, 
						{1, 2, 999, 600, 		3, 1},
						{1, 2, 999, 500, 		3, 1}, 
						{1, 2, 999, 400, 		3, 1}, 
						{1, 2, 999, 300, 		3, 1},
						{1, 2, 9999, 1100, 		3, 1}, 
						{1, 2, 9999, 1000, 		3, 1}, 
						{1, 2, 9999, 900, 		3, 1}, 
						{1, 2, 9999, 800, 		3, 1}, 
						{1, 2, 9999, 700, 		3, 1},
						{1, 2, 9999, 600, 		3, 1}, 
						{1, 2, 9999, 500, 		3, 1}, 
						{1, 2, 9999, 400, 		3, 1}, 
						{1, 2, 9999, 300, 		3, 1},
						{1, 3, 9, 1000, 		2, 2}, 
						{1, 3, 9, 900, 			2, 2}, 
						{1, 3, 9, 800, 			2, 2}, 
						{1, 3, 9, 700, 			2, 2}, 
						{1, 3, 9, 600, 			2, 2}, 
						{1, 3, 9, 500, 			2, 2},
						{1, 3, 9, 400, 			2, 2}, 
						{1, 3, 9, 300, 			2, 2},
						{1, 3, 99, 1000, 		2, 2}, 
						{1, 3, 99, 900, 		2, 2}, 
						{1, 3, 99, 800, 		2, 2}, 
						{1, 3, 99, 700, 		2, 2}, 
						{1, 3, 99, 600, 		2, 2}, 
						{1, 3, 99, 500, 		2, 2},
						{1, 3, 99, 400, 		2, 2}, 
						{1, 3, 99, 300, 		2, 2},
						{1, 3, 999, 1000, 		2, 2}, 
						{1, 3, 999, 900, 		2, 2}, 
						{1, 3, 999, 800, 		2, 2}, 
						{1, 3, 999, 700, 		2, 2}, 
						{1, 3, 999, 600, 		2, 2}, 
						{1, 3, 999, 500, 		2, 2},
						{1, 3, 999, 400, 		2, 2}, 
						{1, 3, 999, 300, 		2, 2},
						{1, 3, 9999, 1000, 		2, 2}, 
						{1, 3, 9999, 900, 		2, 2}, 
						{1, 3, 9999, 800, 		2, 2}, 
						{1, 3, 9999, 700, 		2, 2}, 
						{1, 3, 9999, 600, 		2, 2}, 
						{1, 3, 9999, 500, 		2, 2},
						{1, 3, 9999, 400, 		2, 2}, 
						{1, 3, 9999, 300, 		2, 2},
						{1, 4, 9, 800, 			1, 3}, 
						{1, 4, 9, 700, 			1, 3}, 
						{1, 4, 9, 600, 			1, 3}, 
						{1, 4, 9, 500, 			1, 3}, 
						{1, 4, 9, 400, 			1, 3}, 
						{1, 4, 9, 300,			1, 3},
						{1, 4, 99, 800, 		1, 3}, 
						{1, 4, 99, 700, 		1, 3}, 
						{1, 4, 99, 600, 		1, 3}, 
						{1, 4, 99, 500, 		1, 3}, 
						{1, 4, 99, 400, 		1, 3}, 
						{1, 4, 99, 300, 		1, 3},
						{1, 4, 999, 800, 		1, 3}, 
						{1, 4, 999, 700, 		1, 3}, 
						{1, 4, 999, 600, 		1, 3}, 
						{1, 4, 999, 500, 		1, 3},
						{1, 4, 999, 400, 		1, 3}, 
						{1, 4, 999, 300, 		1, 3},
						{1, 4, 9999, 800, 		1, 3}, 
						{1, 4, 9999, 700, 		1, 3}, 
						{1, 4, 9999, 600, 		1, 3}, 
						{1, 4, 9999, 500, 		1, 3}, 
						{1, 4, 9999, 400, 		1, 3}, 
						{1, 4, 9999, 300, 		1, 3}};

		
		ArrayList<GameInfo> gameList = new ArrayList<>();
		GameInfo gameInfo;

		for (int i = 0; i < gLevel.length; i++)
		{
			gameInfo = new GameInfo();
			// typeId is the 1-based row position, e.g. row index 29 gives "30". It is unique only
			// within this list, since every level builder restarts at "1".
			gameInfo.typeId		 = (i+1) + ""; 

			//Types
			if(gLevel[i][2] == 9)
			{
				// The name is chosen by exact match on column 2. A value other than 9, 99, 999 or
				// 9999 matches no branch and leaves name as the constructor's "".
				gameInfo.name = "1 Number";
			}
			else if(gLevel[i][2] == 99)
			{
				gameInfo.name = "2 Number";
			}
			else if(gLevel[i][2] == 999)
			{
				gameInfo.name = "3 Number";
			}
			else if(gLevel[i][2] == 9999)
			{
				gameInfo.name = "4 Number";
			}
			// Example: row {1, 3, 99, 700, 2, 2} gives name "2 Number" and category "2 Number-
			// Remember Number". With no name match the category would be just "- Remember Number".
			gameInfo.categoryName = gameInfo.name + "- Remember Number";
			
			//Levels
			if(gLevel[i][5] == 1)
			{
				// Column 5 maps 1, 2 and 3 to these labels; any other number leaves the default
				// "Beginner".
				gameInfo.level = "Beginner"; 
			}
			else if(gLevel[i][5] == 2)
			{
				gameInfo.level = "Medium"; 
			}
			else if(gLevel[i][5] == 3)
			{
				gameInfo.level = "Expert"; 
			}
			
			// The remaining columns are copied by fixed index, so rows must keep the header's
			// column order. For {1, 3, 99, 700, 2, 2} this gives charge "1", win "3", firstDigit
			// "99", secondDigit "700" and time "2".
			gameInfo.chargePoints 	= gLevel[i][0] + "";
			gameInfo.winPoints 		= gLevel[i][1] + "";
			gameInfo.firstDigit 	= gLevel[i][2] + "";
			gameInfo.secondDigit 	= gLevel[i][3] + "";
			gameInfo.time 			= gLevel[i][4] + "";
			
			gameList.add(gameInfo);
			
		}
		
		return gameList;
		
	}
	
	/**
	 * Uses the same row-to-entry scheme as the remember builders, but column 2 is an item count
	 * rather than a digit bound, and the name is built from that count instead of chosen from
	 * fixed strings. The table has 85 rows (29 beginner, 32 medium, 24 expert), with counts 3 to 6
	 * in each level before the +1 step.
	 */
	public ArrayList<GameInfo> buildSortingLevels()
	{
		//[CHARGE, WIN, NUMBER_COUNT, SECOND_DIGIT, TIME, LEVEL]
		int[][] gLevel ={	{1, 2, 3, 1, 	10, 1},	
							{1, 2, 3, 2, 	10, 1},
							{1, 2, 3, 1, 	10, 1},
							{1, 2, 3, 2, 	10, 1},
							{1, 2, 3, 1, 	10, 1},
							{1, 2, 3, 2, 	10, 1},
						
							{1, 2, 4, 1, 	10, 1},
							{1, 2, 4, 2, 	10, 1},
							{1, 2, 4, 1, 	10, 1},
							{1, 2, 4, 2, 	10, 1},
							{1, 2, 4, 1, 	10, 1},
							{1, 2, 4, 2, 	10, 1},
							{1, 2, 4, 1, 	10, 1},
							
							{1, 2, 5, 2, 	10, 1},
							{1, 2, 5, 1, 	10, 1},
							{1, 2, 5, 2, 	10, 1},
							{1, 2, 5, 1, 	10, 1},
							{1, 2, 5, 1, 	10, 1},
							{1, 2, 5, 2, 	10, 1},
							{1, 2, 5, 1, 	10, 1},
							{1, 2, 5, 2, 	10, 1},
						
							{1, 2, 6, 1, 	10, 1},
							{1, 2, 6, 2, 	10, 1},
							{1, 2, 6, 1, 	10, 1},
							{1, 2, 6, 2, 	10, 1},
							{1, 2, 6, 1, 	10, 1},
							{1, 2, 6, 1, 	10, 1},
							{1, 2, 6, 1, 	10, 1},
							{1, 2, 6, 2, 	10, 1},
							
							{1, 3, 3, 1, 	9, 2},		
							{1, 3, 3, 2, 	9, 2},
							{1, 3, 3, 1, 	9, 2},
							{1, 3, 3, 2, 	9, 2},
							{1, 3, 3, 1, 	9, 2},
							{1, 3, 3, 2, 	9, 2},
							{1, 3, 3, 1, 	9, 2},		
							{1, 3, 3, 2, 	9, 2},
							
							{1, 3, 4, 1, 	9, 2},		
							{1, 3, 4, 2, 	9, 2},
							{1, 3, 4, 1, 	9, 2},
							{1, 3, 4, 2, 	9, 2},
							{1, 3, 4, 1, 	9, 2},
							{1, 3, 4, 2, 	9, 2},
							{1, 3, 4, 1, 	9, 2},		
							{1, 3, 4, 2, 	9, 2},
							
							{1, 3, 5, 1, 	8, 2},		
							{1, 3, 5, 2, 	8, 2},
							{1, 3, 5, 1, 	8, 2},
							{1, 3, 5, 2, 	8, 2},
							{1, 3, 5, 1, 	8, 2},
							{1, 3, 5, 2, 	8, 2},
							{1, 3, 5, 2, 	8, 2},		
							{1, 3, 5, 1, 	8, 2},
							
							{1, 3, 6, 1, 	8, 2},		
							{1, 3, 6, 2, 	8, 2},
							{1, 3, 6, 1, 	8, 2},
							{1, 3, 6, 2, 	8, 2},
							{1, 3, 6, 2, 	8, 2},
							{1, 3, 6, 1, 	8, 2},
							{1, 3, 6, 1, 	8, 2},		
							{1, 3, 6, 2, 	8, 2},
							
							{1, 4, 3, 1, 	6, 3},		
							{1, 4, 3, 2, 	6, 3},
							{1, 4, 3, 2, 	6, 3},
							{1, 4, 3, 1, 	6, 3},
							{1, 4, 3, 2, 	6, 3},
							{1, 4, 3, 1, 	6, 3},
									
							{1, 4, 4, 1, 	6, 3},		
							{1, 4, 4, 2, 	6, 3},
							{1, 4, 4, 1, 	6, 3},
							{1, 4, 4, 2, 	6, 3},
							{1, 4, 4, 1, 	6, 3},
							{1, 4, 4, 1, 	6, 3},
							
							{1, 4, 5, 2, 	6, 3},		
							{1, 4, 5, 1, 	6, 3},
							{1, 4, 5, 2, 	6, 3},
							{1, 4, 5, 1, 	6, 3},
							{1, 4, 5, 2, 	6, 3},
							{1, 4, 5, 1, 	6, 3},
							
							{1, 4, 6, 1, 	6, 3},		
							{1, 4, 6, 2, 	6, 3},
							{1, 4, 6, 1, 	6, 3},
							{1, 4, 6, 2, 	6, 3},
							{1, 4, 6, 1, 	6, 3},
							{1, 4, 6, 2, 	6, 3}};
		
		
		ArrayList<GameInfo> gameList = new ArrayList<>();
		GameInfo gameInfo;

		for (int i = 0; i < gLevel.length; i++)
		{
			gameInfo = new GameInfo();
			// Adds one to the count in place before it is used for both name and firstDigit, so a
			// table value of 3 becomes "4 Numbers" and firstDigit "4". The table is a local array
			// rebuilt on each call, so the increment never builds up across calls.
			gLevel[i][2] = gLevel[i][2] + 1;
			
			gameInfo.typeId		 = (i+1) + ""; 

			//Types
			gameInfo.name = gLevel[i][2] + " Numbers";
				
			// Example: row {1, 4, 6, 2, 6, 3} yields name "7 Numbers", category "7 Numbers-
			// Sorting", level "Expert", win "4", secondDigit "2" and time "6".
			gameInfo.categoryName = gameInfo.name + "- Sorting";
			
			//Levels
			if(gLevel[i][5] == 1)
			{
				gameInfo.level = "Beginner"; 
			}
			else if(gLevel[i][5] == 2)
			{
				gameInfo.level = "Medium"; 
			}
			else if(gLevel[i][5] == 3)
			{
				gameInfo.level = "Expert"; 
			}
			
			gameInfo.chargePoints 	= gLevel[i][0] + "";
			gameInfo.winPoints 		= gLevel[i][1] + "";
			// Here firstDigit holds the incremented count, not a digit bound, so readers must
			// interpret it by game kind.
			gameInfo.firstDigit 	= gLevel[i][2] + "";
			gameInfo.secondDigit 	= gLevel[i][3] + "";
			gameInfo.time 			= gLevel[i][4] + "";
			
			gameList.add(gameInfo);
		}
		
		return gameList;
	}
	
	/**
	 * Uses the same table values and steps as buildNumberLevels; only the word "Alphabet" in the
	 * name and the category suffix differ. The leading number of the name is the digit count of
	 * the bound, e.g. 999 gives "3 Alphabet".
	 */
	public ArrayList<GameInfo> buildAlphabetLevels()
	{
		//[CHARGE, WIN, FIRST_DIGIT, SECOND_DIGIT, TIME, LEVEL]
		int[][] gLevel ={{1, 2, 9, 800, 		3, 1},
							{1, 2, 9, 700, 			3, 1}, 
							{1, 2, 9, 600, 			3, 1}, 
							{1, 2, 9, 500, 			3, 1}, 
							{1, 2, 9, 400, 			3, 1}, 
							{1, 2, 9, 300, 			3, 1},
							{1, 2, 99, 900, 		3, 1}, 
							{1, 2, 99, 800, 		3, 1}, 
							{1, 2, 99, 700, 		3, 1}, 
							{1, 2, 99, 600, 		3, 1}, 
							{1, 2, 99, 500, 		3, 1}, 
							{1, 2, 99, 400, 		3, 1}, 
							{1, 2, 99, 300, 		3, 1},
							{1, 2, 999, 1000, 		3, 1}, 
							{1, 2, 999, 900, 		3, 1}, 
							{1, 2, 999, 800, 		3, 1}, 
							{1, 2, 999, 700, 		3, 1}, 
							{1, 2, 999, 600, 		3, 1},
							{1, 2, 999, 500, 		3, 1}, 
							{1, 2, 999, 400, 		3, 1}, 
							{1, 2, 999, 300, 		3, 1},
							{1, 2, 9999, 1100, 		3, 1}, 
							{1, 2, 9999, 1000, 		3, 1}, 
							{1, 2, 9999, 900, 		3, 1}, 
							{1, 2, 9999, 800, 		3, 1}, 
							{1, 2, 9999, 700, 		3, 1},
							{1, 2, 9999, 600, 		3, 1}, 
							{1, 2, 9999, 500, 		3, 1}, 
							{1, 2, 9999, 400, 		3, 1}, 
							{1, 2, 9999, 300, 		3, 1},
							{1, 3, 9, 1000, 		2, 2}, 
							{1, 3, 9, 900, 			2, 2}, 
							{1, 3, 9, 800, 			2, 2}, 
							{1, 3, 9, 700, 			2, 2}, 
							{1, 3, 9, 600, 			2, 2}, 
							{1, 3, 9, 500, 			2, 2},
							{1, 3, 9, 400, 			2, 2}, 
							{1, 3, 9, 300, 			2, 2},
							{1, 3, 99, 1000, 		2, 2}, 
							{1, 3, 99, 900, 		2, 2}, 
							{1, 3, 99, 800, 		2, 2}, 
							{1, 3, 99, 700, 		2, 2}, 
							{1, 3, 99, 600, 		2, 2}, 
							{1, 3, 99, 500, 		2, 2},
							{1, 3, 99, 400, 		2, 2}, 
							{1, 3, 99, 300, 		2, 2},
							{1, 3, 999, 1000, 		2, 2}, 
							{1, 3, 999, 900, 		2, 2}, 
							{1, 3, 999, 800, 		2, 2}, 
							{1, 3, 999, 700, 		2, 2}, 
							{1, 3, 999, 600, 		2, 2}, 
							{1, 3, 999, 500, 		2, 2},
							{1, 3, 999, 400, 		2, 2}, 
							{1, 3, 999, 300, 		2, 2},
							{1, 3, 9999, 1000, 		2, 2}, 
							{1, 3, 9999, 900, 		2, 2}, 
							{1, 3, 9999, 800, 		2, 2}, 
							{1, 3, 9999, 700, 		2, 2}, 
							{1, 3, 9999, 600, 		2, 2}, 
							{1, 3, 9999, 500, 		2, 2},
							{1, 3, 9999, 400, 		2, 2}, 
							{1, 3, 9999, 300, 		2, 2},
							{1, 4, 9, 800, 			1, 3}, 
							{1, 4, 9, 700, 			1, 3}, 
							{1, 4, 9, 600, 			1, 3}, 
							{1, 4, 9, 500, 			1, 3}, 
							{1, 4, 9, 400, 			1, 3}, 
							{1, 4, 9, 300,			1, 3},
							{1, 4, 99, 800, 		1, 3}, 
							{1, 4, 99, 700, 		1, 3}, 
							{1, 4, 99, 600, 		1, 3}, 
							{1, 4, 99, 500, 		1, 3}, 
							{1, 4, 99, 400, 		1, 3}, 
							{1, 4, 99, 300, 		1, 3},
							{1, 4, 999, 800, 		1, 3}, 
							{1, 4, 999, 700, 		1, 3}, 
							{1, 4, 999, 600, 		1, 3}, 
							{1, 4, 999, 500, 		1, 3},
							{1, 4, 999, 400, 		1, 3}, 
							{1, 4, 999, 300, 		1, 3},
							{1, 4, 9999, 800, 		1, 3}, 
							{1, 4, 9999, 700, 		1, 3}, 
							{1, 4, 9999, 600, 		1, 3}, 
							{1, 4, 9999, 500, 		1, 3}, 
							{1, 4, 9999, 400, 		1, 3}, 
							{1, 4, 9999, 300, 		1, 3}};

		
		ArrayList<GameInfo> gameList = new ArrayList<>();
		GameInfo gameInfo;

		for (int i = 0; i < gLevel.length; i++)
		{
			gameInfo = new GameInfo();
			gameInfo.typeId		 = (i+1) + ""; 

			//Types
			if(gLevel[i][2] == 9)
			{
				gameInfo.name = "1 Alphabet";
			}
			else if(gLevel[i][2] == 99)
			{
				gameInfo.name = "2 Alphabet";
			}
			else if(gLevel[i][2] == 999)
			{
				gameInfo.name = "3 Alphabet";
			}
			else if(gLevel[i][2] == 9999)
			{
				gameInfo.name = "4 Alphabet";
			}
			// An unmatched bound leaves name "" and gives category "- Remember Alphabet".
			gameInfo.categoryName = gameInfo.name + "- Remember Alphabet";
			
			//Levels
			if(gLevel[i][5] == 1)
			{
				gameInfo.level = "Beginner"; 
			}
			else if(gLevel[i][5] == 2)
			{
				gameInfo.level = "Medium"; 
			}
			else if(gLevel[i][5] == 3)
			{
				gameInfo.level = "Expert"; 
			}
			
			gameInfo.chargePoints 	= gLevel[i][0] + "";
			gameInfo.winPoints 		= gLevel[i][1] + "";
			gameInfo.firstDigit 	= gLevel[i][2] + "";
			gameInfo.secondDigit 	= gLevel[i][3] + "";
			gameInfo.time 			= gLevel[i][4] + "";
			
			gameList.add(gameInfo);
			
		}
		
		return gameList;
	}
	
	/**
	 * Uses the same table values and steps as buildNumberLevels, with "Color" in the name and "-
	 * Remember Color" as the category suffix.
	 */
	public ArrayList<GameInfo> buildColorLevels()
	{
		//[CHARGE, WIN, FIRST_DIGIT, SECOND_DIGIT, TIME, LEVEL]
		int[][] gLevel ={{1, 2, 9, 800, 		3, 1},
							{1, 2, 9, 700, 			3, 1}, 
							{1, 2, 9, 600, 			3, 1}, 
							{1, 2, 9, 500, 			3, 1}, 
							{1, 2, 9, 400, 			3, 1}, 
							{1, 2, 9, 300, 			3, 1},
							{1, 2, 99, 900, 		3, 1}, 
							{1, 2, 99, 800, 		3, 1}, 
							{1, 2, 99, 700, 		3, 1}, 
							{1, 2, 99, 600, 		3, 1}, 
							{1, 2, 99, 500, 		3, 1}, 
							{1, 2, 99, 400, 		3, 1}, 
							{1, 2, 99, 300, 		3, 1},
							{1, 2, 999, 1000, 		3, 1}, 
							{1, 2, 999, 900, 		3, 1}, 
							{1, 2, 999, 800, 		3, 1}, 
							{1, 2, 999, 700, 		3, 1}, 
							{1, 2, 999, 600, 		3, 1},
							{1, 2, 999, 500, 		3, 1}, 
							{1, 2, 999, 400, 		3, 1}, 
							{1, 2, 999, 300, 		3, 1},
							{1, 2, 9999, 1100, 		3, 1}, 
							{1, 2, 9999, 1000, 		3, 1}, 
							{1, 2, 9999, 900, 		3, 1}, 
							{1, 2, 9999, 800, 		3, 1}, 
							{1, 2, 9999, 700, 		3, 1},
							{1, 2, 9999, 600, 		3, 1}, 
							{1, 2, 9999, 500, 		3, 1}, 
							{1, 2, 9999, 400, 		3, 1}, 
							{1, 2, 9999, 300, 		3, 1},
							{1, 3, 9, 1000, 		2, 2}, 
							{1, 3, 9, 900, 			2, 2}, 
							{1, 3, 9, 800, 			2, 2}, 
							{1, 3, 9, 700, 			2, 2}, 
							{1, 3, 9, 600, 			2, 2}, 
							{1, 3, 9, 500, 			2, 2},
							{1, 3, 9, 400, 			2, 2}, 
							{1, 3, 9, 300, 			2, 2},
							{1, 3, 99, 1000, 		2, 2}, 
							{1, 3, 99, 900, 		2, 2}, 
							{1, 3, 99, 800, 		2, 2}, 
							{1, 3, 99, 700, 		2, 2}, 
							{1, 3, 99, 600, 		2, 2}, 
							{1, 3, 99, 500, 		2, 2},
							{1, 3, 99, 400, 		2, 2}, 
							{1, 3, 99, 300, 		2, 2},
							{1, 3, 999, 1000, 		2, 2}, 
							{1, 3, 999, 900, 		2, 2}, 
							{1, 3, 999, 800, 		2, 2}, 
							{1, 3, 999, 700, 		2, 2}, 
							{1, 3, 999, 600, 		2, 2}, 
							{1, 3, 999, 500, 		2, 2},
							{1, 3, 999, 400, 		2, 2}, 
							{1, 3, 999, 300, 		2, 2},
							{1, 3, 9999, 1000, 		2, 2}, 
							{1, 3, 9999, 900, 		2, 2}, 
							{1, 3, 9999, 800, 		2, 2}, 
							{1, 3, 9999, 700, 		2, 2}, 
							{1, 3, 9999, 600, 		2, 2}, 
							{1, 3, 9999, 500, 		2, 2},
							{1, 3, 9999, 400, 		2, 2}, 
							{1, 3, 9999, 300, 		2, 2},
							{1, 4, 9, 800, 			1, 3}, 
							{1, 4, 9, 700, 			1, 3}, 
							{1, 4, 9, 600, 			1, 3}, 
							{1, 4, 9, 500, 			1, 3}, 
							{1, 4, 9, 400, 			1, 3}, 
							{1, 4, 9, 300,			1, 3},
							{1, 4, 99, 800, 		1, 3}, 
							{1, 4, 99, 700, 		1, 3}, 
							{1, 4, 99, 600, 		1, 3}, 
							{1, 4, 99, 500, 		1, 3}, 
							{1, 4, 99, 400, 		1, 3}, 
							{1, 4, 99, 300, 		1, 3},
							{1, 4, 999, 800, 		1, 3}, 
							{1, 4, 999, 700, 		1, 3}, 
							{1, 4, 999, 600, 		1, 3}, 
							{1, 4, 999, 500, 		1, 3},
							{1, 4, 999, 400, 		1, 3}, 
							{1, 4, 999, 300, 		1, 3},
							{1, 4, 9999, 800, 		1, 3}, 
							{1, 4, 9999, 700, 		1, 3}, 
							{1, 4, 9999, 600, 		1, 3}, 
							{1, 4, 9999, 500, 		1, 3}, 
							{1, 4, 9999, 400, 		1, 3}, 
							{1, 4, 9999, 300, 		1, 3}};

		
		ArrayList<GameInfo> gameList = new ArrayList<>();
		GameInfo gameInfo;

		for (int i = 0; i < gLevel.length; i++)
		{
			gameInfo = new GameInfo();
			gameInfo.typeId		 = (i+1) + ""; 

			//Types
			if(gLevel[i][2] == 9)
			{
				gameInfo.name = "1 Color";
			}
			else if(gLevel[i][2] == 99)
			{
				gameInfo.name = "2 Color";
			}
			else if(gLevel[i][2] == 999)
			{
				gameInfo.name = "3 Color";
			}
			else if(gLevel[i][2] == 9999)
			{
				gameInfo.name = "4 Color";
			}
			// Example: row {1, 4, 9999, 300, 1, 3} gives name "4 Color", category "4 Color-
			// Remember Color", level "Expert" and win "4".
			gameInfo.categoryName = gameInfo.name + "- Remember Color";
			
			
			//Levels
			if(gLevel[i][5] == 1)
			{
				gameInfo.level = "Beginner"; 
			}
			else if(gLevel[i][5] == 2)
			{
				gameInfo.level = "Medium"; 
			}
			else if(gLevel[i][5] == 3)
			{
				gameInfo.level = "Expert"; 
			}
			
			gameInfo.chargePoints 	= gLevel[i][0] + "";
			gameInfo.winPoints 		= gLevel[i][1] + "";
			gameInfo.firstDigit 	= gLevel[i][2] + "";
			gameInfo.secondDigit 	= gLevel[i][3] + "";
			gameInfo.time 			= gLevel[i][4] + "";
			
			gameList.add(gameInfo);
			
		}
		
		return gameList;
	}
	
	/**
	 * Uses the same table values and steps as buildNumberLevels, with "Color & Number" in the
	 * name.
	 */
	public ArrayList<GameInfo> buildColorNumberLevels()
	{
		//[CHARGE, WIN, FIRST_DIGIT, SECOND_DIGIT, TIME, LEVEL]
		int[][] gLevel ={{1, 2, 9, 800, 		3, 1},
							{1, 2, 9, 700, 			3, 1},
							{1, 2, 9, 600, 			3, 1},
							{1, 2, 9, 500, 			3, 1},
							{1, 2, 9, 400, 			3, 1},
							{1, 2, 9, 300, 			3, 1},
							{1, 2, 99, 900, 		3, 1},
							{1, 2, 99, 800, 		3, 1},
							{1, 2, 99, 700, 		3, 1},
							{1, 2, 99, 600, 		3, 1},
							{1, 2, 99, 500, 		3, 1},
							{1, 2, 99, 400, 		3, 1},
							{1, 2, 99, 300, 		3, 1},
							{1, 2, 999, 1000, 		3, 1},
							{1, 2, 999, 900, 		3, 1},
							{1, 2, 999, 800, 		3, 1},
							{1, 2, 999, 700, 		3, 1},
							{1, 2, 999, 600, 		3, 1},
							{1, 2, 999, 500, 		3, 1},
							{1, 2, 999, 400, 		3, 1},
							{1, 2, 999, 300, 		3, 1},
							{1, 2, 9999, 1100, 		3, 1},
							{1, 2, 9999, 1000, 		3, 1},
							{1, 2, 9999, 900, 		3, 1},
							{1, 2, 9999, 800, 		3, 1},
							{1, 2, 9999, 700, 		3, 1},
							{1, 2, 9999, 600, 		3, 1},
							{1, 2, 9999, 500, 		3, 1},
							{1, 2, 9999, 400, 		3, 1},
							{1, 2, 9999, 300, 		3, 1},
							{1, 3, 9, 1000, 		2, 2},
							{1, 3, 9, 900, 			2, 2},
							{1, 3, 9, 800, 			2, 2},
							{1, 3, 9, 700, 			2, 2},
							{1, 3, 9, 600, 			2, 2},
							{1, 3, 9, 500, 			2, 2},
							{1, 3, 9, 400, 			2, 2},
							{1, 3, 9, 300, 			2, 2},
							{1, 3, 99, 1000, 		2, 2},
							{1, 3, 99, 900, 		2, 2},
							{1, 3, 99, 800, 		2, 2},
							{1, 3, 99, 700, 		2, 2},
							{1, 3, 99, 600, 		2, 2},
							{1, 3, 99, 500, 		2, 2},
							{1, 3, 99, 400, 		2, 2},
							{1, 3, 99, 300, 		2, 2},
							{1, 3, 999, 1000, 		2, 2},
							{1, 3, 999, 900, 		2, 2},
							{1, 3, 999, 800, 		2, 2},
							{1, 3, 999, 700, 		2, 2},
							{1, 3, 999, 600, 		2, 2},
							{1, 3, 999, 500, 		2, 2},
							{1, 3, 999, 400, 		2, 2},
							{1, 3, 999, 300, 		2, 2},
							{1, 3, 9999, 1000, 		2, 2},
							{1, 3, 9999, 900, 		2, 2},
							{1, 3, 9999, 800, 		2, 2},
							{1, 3, 9999, 700, 		2, 2},
							{1, 3, 9999, 600, 		2, 2},
							{1, 3, 9999, 500, 		2, 2},
							{1, 3, 9999, 400, 		2, 2},
							{1, 3, 9999, 300, 		2, 2},
							{1, 4, 9, 800, 			1, 3},
							{1, 4, 9, 700, 			1, 3},
							{1, 4, 9, 600, 			1, 3},
							{1, 4, 9, 500, 			1, 3},
							{1, 4, 9, 400, 			1, 3},
							{1, 4, 9, 300,			1, 3},
							{1, 4, 99, 800, 		1, 3},
							{1, 4, 99, 700, 		1, 3},
							{1, 4, 99, 600, 		1, 3},
							{1, 4, 99, 500, 		1, 3},
							{1, 4, 99, 400, 		1, 3},
							{1, 4, 99, 300, 		1, 3},
							{1, 4, 999, 800, 		1, 3},
							{1, 4, 999, 700, 		1, 3},
							{1, 4, 999, 600, 		1, 3},
							{1, 4, 999, 500, 		1, 3},
							{1, 4, 999, 400, 		1, 3},
							{1, 4, 999, 300, 		1, 3},
							{1, 4, 9999, 800, 		1, 3},
							{1, 4, 9999, 700, 		1, 3},
							{1, 4, 9999, 600, 		1, 3},
							{1, 4, 9999, 500, 		1, 3},
							{1, 4, 9999, 400, 		1, 3},
							{1, 4, 9999, 300, 		1, 3}};

		
		ArrayList<GameInfo> gameList = new ArrayList<>();
		GameInfo gameInfo;

		for (int i = 0; i < gLevel.length; i++)
		{
			gameInfo = new GameInfo();
			gameInfo.typeId		 = (i+1) + ""; 

			//Types
			if(gLevel[i][2] == 9)
			{
				gameInfo.name = "1 Color & Number";
			}
			else if(gLevel[i][2] == 99)
			{
				gameInfo.name = "2 Color & Number";
			}
			else if(gLevel[i][2] == 999)
			{
				gameInfo.name = "3 Color & Number";
			}
			else if(gLevel[i][2] == 9999)
			{
				gameInfo.name = "4 Color & Number";
			}
			// The suffix uses lower-case words, unlike the name, so code that compares category
			// strings must match this exact text.
			gameInfo.categoryName = gameInfo.name + "- Remember number & color";
			
			//Levels
			if(gLevel[i][5] == 1)
			{
				gameInfo.level = "Beginner"; 
			}
			else if(gLevel[i][5] == 2)
			{
				gameInfo.level = "Medium"; 
			}
			else if(gLevel[i][5] == 3)
			{
				gameInfo.level = "Expert"; 
			}
			
			gameInfo.chargePoints 	= gLevel[i][0] + "";
			gameInfo.winPoints 		= gLevel[i][1] + "";
			gameInfo.firstDigit 	= gLevel[i][2] + "";
			gameInfo.secondDigit 	= gLevel[i][3] + "";
			gameInfo.time 			= gLevel[i][4] + "";
			
			gameList.add(gameInfo);
			
		}
		
		return gameList;
	}
	
	/**
	 * Builds 48 guess levels, 12 per level, with each of the four guess types three times. Columns
	 * are read as guess type, level, first bound, second bound, time, charge, win, an order that
	 * differs from the other tables, where charge and win come first. The //0 to //11 row markers
	 * restart for each level, but typeId keeps counting.
	 */
	public ArrayList<GameInfo> buildGuessLevels()
	{
		//[GUESS_TYPE 1, 2, 3, 4, LEVEL 1, 2, 3, 4, DIGIT_1, DIGIT_2, SECOND, CHARGE, WIN]
		int[][] gLevel = new int[][] {
									{1, 1, 9, 9, 5, 1, 2}, //0
									{2, 1, 9, 9, 5, 1, 2}, //1
									{3, 1, 9, 9, 5, 1, 2}, //2
									{4, 1, 9, 9, 5, 1, 2}, //3
									
									{1, 1, 99, 9, 5, 1, 2}, //4
									{2, 1, 99, 99, 5, 1, 2}, //5
									{3, 1, 99, 9, 5, 1, 2}, //6
									{4, 1, 99, 9, 5, 1, 2}, //7
									
									{1, 1, 999, 99, 5, 1, 2}, //8
									{2, 1, 9, 999, 5, 1, 2}, //9
									{3, 1, 999, 99, 5, 1, 2}, //10
									{4, 1, 999, 99, 5, 1, 2},//11
									
									{1, 2, 9, 9, 4, 1, 2}, //0
									{2, 2, 9, 9, 4, 1, 2}, //1
									{3, 2, 9, 9, 4, 1, 2}, //2
									{4, 2, 9, 9, 4, 1, 2}, //3
									
									{1, 2, 99, 9, 4, 1, 2}, //4
									{2, 2, 99, 99, 4, 1, 2}, //5
									{3, 2, 99, 9, 4, 1, 2}, //6
									{4, 2, 99, 9, 4, 1, 2}, //7
									
									{1, 2, 999, 99, 4, 1, 2}, //8
									{2, 2, 9, 999, 4, 1, 2}, //9
									{3, 2, 999, 99, 4, 1, 2}, //10
									{4, 2, 999, 99, 4, 1, 2},//11

									{1, 3, 9, 9, 3, 1, 2}, //0
									{2, 3, 9, 9, 3, 1, 2}, //1
									{3, 3, 9, 9, 3, 1, 2}, //2
									{4, 3, 9, 9, 3, 1, 2}, //3
									
									{1, 3, 99, 9, 3, 1, 2}, //4
									{2, 3, 99, 99, 3, 1, 2}, //5
									{3, 3, 99, 9, 3, 1, 2}, //6
									{4, 3, 99, 9, 3, 1, 2}, //7
									
									{1, 3, 999, 99, 3, 1, 2}, //8
									{2, 3, 9, 999, 3, 1, 2}, //9
									{3, 3, 999, 99, 3, 1, 2}, //10
									{4, 3, 999, 99, 3, 1, 2},//11
									
									{1, 4, 9, 9, 2, 1, 2}, //0
									{2, 4, 9, 9, 2, 1, 2}, //1
									{3, 4, 9, 9, 2, 1, 2}, //2
									{4, 4, 9, 9, 2, 1, 2}, //3
									
									{1, 4, 99, 9, 2, 1, 2}, //4
									{2, 4, 99, 99, 2, 1, 2}, //5
									{3, 4, 99, 9, 2, 1, 2}, //6
									{4, 4, 99, 9, 2, 1, 2}, //7
									
									{1, 4, 999, 99, 2, 1, 2}, //8
									{2, 4, 9, 999, 2, 1, 2}, //9
									{3, 4, 999, 99, 2, 1, 2}, //10
									{4, 4, 999, 99, 2, 1, 2},//11
									
		};
		
		ArrayList<GameInfo> gameList = new ArrayList<>();
		GameInfo gameInfo;
		
		for (int i = 0; i < gLevel.length; i++)
		{
			gameInfo = new GameInfo();
			// Example: row index 12, the Medium //0 row {1, 2, 9, 9, 4, 1, 2}, gets typeId "13",
			// name "First Value Guess", level "Medium" and time "4".
			gameInfo.typeId 	= (i+1) + "";

			//Type
			if(gLevel[i][0] == 1)
			{
				gameInfo.name = "First Value Guess"; 
			}
			else if(gLevel[i][0] == 2)
			{
				gameInfo.name = "Second Value Guess"; 
			}
			else if(gLevel[i][0] == 3)
			{
				gameInfo.name = "Result Value Guess"; 
			}
			else if(gLevel[i][0] == 4)
			{
				gameInfo.name = "Random Value Guess"; 
			}
			// guessType keeps the raw number 1 to 4, while name holds its label.
			gameInfo.guessType = gLevel[i][0] + "";
			// All guess levels share the category "Math" with no name prefix, unlike the other
			// builders.
			gameInfo.categoryName = "Math"; 
			
			//Levels
			if(gLevel[i][1] == 1)
			{
				gameInfo.level = "Beginner"; 
			}
			else if(gLevel[i][1] == 2)
			{
				gameInfo.level = "Medium"; 
			}
			else if(gLevel[i][1] == 3)
			{
				gameInfo.level = "Expert"; 
			}
			else if(gLevel[i][1] == 4)
			{
				// Level value 4 appears only in this table.
				gameInfo.level = "Very Expert"; 
			}
				
			// Columns 5 and 6 supply charge and win here, 1 and 2 on every row.
			gameInfo.firstDigit 	= gLevel[i][2] + "";
			gameInfo.secondDigit 	= gLevel[i][3] + "";
			gameInfo.time 			= gLevel[i][4] + "";
			gameInfo.chargePoints 	= gLevel[i][5] + "";
			gameInfo.winPoints 		= gLevel[i][6] + "";
			
			gameList.add(gameInfo);
		}
		
		return gameList;
	}
	
		
	/**
	 * Writes every field under its snake_case key, with values as strings. The key names must stay
	 * in step with fillFromJson, or round trips lose fields. A JSONException skips the remaining
	 * puts, and the partly filled object is still returned.
	 */
	public final JSONObject toJson()
	{
		JSONObject object = new JSONObject();

		try
		{
			//Game Info
			object.put("game_type_id", typeId);
			object.put("game_name", name);
			object.put("game_total_played", totalPlayed);
			object.put("game_total_win", totalWin);
			object.put("game_total_loose", totalLoose);
			object.put("game_win_percentage", winPercentage);
			object.put("game_result_status", resultStatus);
			
			//Level
			object.put("game_category_name", categoryName);
			object.put("game_time", time);
			object.put("game_first_digit", firstDigit);
			object.put("game_second_digit", secondDigit);
			object.put("game_guess_type", guessType);
			object.put("game_level", level);
			object.put("game_charge_points", chargePoints);
			object.put("game_win_points", winPoints);
			object.put("is_locked", locked);
			object.put("unlock_point", unlockPoint);
		}
		catch (JSONException e)
		{	
			e.printStackTrace();
		}

		return object;
	}
	
	public String toJsonString()
	{
		// This text is the form the String constructor parses back.
		return toJson().toString();
	}
	
	
	//Only this constructor fills in the default values
	public GameInfo()
	{
		// The builders depend on these defaults for every field their tables do not set, e.g. each
		// built entry gets locked "1", unlockPoint "50" and totals "0".
		typeId			= "";
		name			= "";
		totalPlayed		= "0";
		totalWin		= "0";
		totalLoose		= "0";
		winPercentage	= "0";
		resultStatus	= "1";
		categoryName	= "";
		time			= "3";
		firstDigit		= "9";
		secondDigit		= "9";
		guessType		= "1";
		level			= "Beginner";
		chargePoints	= "1";
		winPoints		= "2";
		locked			= "1";
		unlockPoint		= "50";
	}
	
	/**
	 * Parses the text and fills the fields from it. This constructor does not apply the defaults,
	 * so if the text is not valid JSON the exception is printed and every field stays null.
	 */
	public GameInfo(String jsonString)
	{
		try
		{
			// A key missing inside the parsed object is handled within fillFromJson, not by this
			// catch.
			fillFromJson(new JSONObject(jsonString));
		}
		catch (JSONException e)
		{	
			e.printStackTrace();
		}
	}
	
	/**
	 * This constructor also skips the defaults, so any field whose key is missing, or comes after
	 * a missing key, stays null.
	 */
	public GameInfo(JSONObject object)
	{
		fillFromJson(object);
	}
	
	/**
	 * Serializes each entry through toJson into an array stored under listName, e.g. "games" gives
	 * {"games":[{...},...]}; an empty list gives an empty array. It reads nothing from this
	 * instance, so any GameInfo can be used to call it.
	 */
	public String listToJson(ArrayList<GameInfo> gameList, String listName) 
	{
		JSONObject object = new JSONObject();
		JSONArray array;
						
		try 
		{
			array = new JSONArray();
			for (int i = 0; i < gameList.size(); i++)
			{
				array.put(gameList.get(i).toJson());
			}
			object.put(listName, array);
		} 
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return object.toString();
	}
	
	/**
	 * Reverses listToJson by expecting an object that holds an array under listName. If the text
	 * is not JSON or the key is missing, the printed exception leaves the list empty. If an
	 * element is not an object, the entries read before it are returned.
	 */
	public ArrayList<GameInfo> parseList(String jsonString, String listName)
	{
		ArrayList<GameInfo> gameList = new ArrayList<>();
		JSONObject object;
		JSONArray array;
		JSONObject jsonObject;
		
		try 
		{
			//main Object
			object = new JSONObject(jsonString);
			
			//Array of GameInfo
			array = object.getJSONArray(listName);
			
			for (int i = 0, size = array.length(); i < size ; i++)
            {
				jsonObject	= array.getJSONObject(i);
            	// Each element goes through the JSONObject constructor, so an element with missing
            	// keys is still added, with its later fields null.
            	gameList.add(new GameInfo(jsonObject));   
            }
			
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return gameList;
	}
	
	/**
	 * Reads the keys in the order toJson writes them. getString throws when a key is absent, so
	 * the first missing key stops the rest: fields read before it are updated, and later ones keep
	 * their previous values, which are null when called from the JSON constructors. Because the
	 * method is final, a subclass cannot override it, so the constructors always run this version.
	 */
	public final void fillFromJson(JSONObject object)
	{
		try
		{
				//Game Info
				typeId 			= object.getString("game_type_id");
			 	name			= object.getString("game_name");
				totalPlayed 	= object.getString("game_total_played");
			 	totalWin 		= object.getString("game_total_win");
			 	totalLoose 		= object.getString("game_total_loose");
			 	winPercentage 	= object.getString("game_win_percentage");
				resultStatus 	= object.getString("game_result_status");
				
				//Levels
				categoryName 	= object.getString("game_category_name");
				time 			= object.getString("game_time");
				firstDigit 		= object.getString("game_first_digit");
				secondDigit 	= object.getString("game_second_digit");
				guessType		= object.getString("game_guess_type");
				level			= object.getString("game_level");
				chargePoints 	= object.getString("game_charge_points");
				winPoints 		= object.getString("game_win_points");
				locked			= object.getString("is_locked");
				unlockPoint 	= object.getString("unlock_point");
		}
		catch (JSONException e)
		{
				e.printStackTrace();
		}
		
	}
}
