package ui;

import blocks.Block;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import inventory.InventoryMain;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.UnicodeFont;
import org.newdawn.slick.font.effects.ColorEffect;

import utils.Logger;

/**
 * Recipe rows are indexed by the field order of the "recipes" object. Rendering and crafting both
 * walk that order, so selectedRecipeIndex names the same recipe in each while the file is
 * unchanged.
 */
public class CraftingUI {

	static final String FONT_PATH = "res/ui/zephyreg.ttf";
   private static final int VISIBLE_RECIPES = 5; // Number of recipes to display at once
   private static final int SELECTION_CHANGE_DELAY = 75; // Delay in milliseconds for changing selection

   private UnicodeFont font;
   private int selectedRecipeIndex;
   private int recipeCount;
   private int scrollOffset = 0; // Offset for scrolling recipes
   private boolean[] keysDown = new boolean[Keyboard.KEYBOARD_SIZE]; // Key states of the last call
   private InventoryMain im = new InventoryMain();

   public CraftingUI() {
       initFont();
       readRecipeCount();
   }

   private void initFont() {
       try (FileInputStream inputStream = new FileInputStream(new File(FONT_PATH))) {
           Font awtFont = Font.createFont(Font.TRUETYPE_FONT, inputStream);
           awtFont = awtFont.deriveFont(48f);

           font = new UnicodeFont(awtFont, 48, false, false);
           font.addAsciiGlyphs();
           font.getEffects().add(new ColorEffect(java.awt.Color.YELLOW)); // Set initial color to yellow

           font.loadGlyphs();
       } catch (Exception e) {
           e.printStackTrace();
       }
   }

   /**
    * Sets recipeCount once, at construction, for selection wrap-around. On an IOException it falls
    * back to 0.
    */
   private void readRecipeCount() {
       try {
           String jsonFilePath = "res/json/recipes.json";
           JsonNode recipesNode = new ObjectMapper().readTree(new FileReader(jsonFilePath)).get("recipes");
           recipeCount = recipesNode.size();
           System.out.println("Recipe Count: " + recipeCount);
           System.out.println("Logging...");
           Logger.logger(Integer.toString(recipeCount), "ui_log.txt");
       } catch (IOException e) {
           e.printStackTrace();
           recipeCount = 0; // Set to 0 if unable to read recipes.json
       }
   }
   /**
    * Right-hand margin for unselected rows: a 1920-wide fullscreen display gives x = 1920 - 1200 =
    * 720.
    */
   int xOffSet() {
	   if (Display.isFullscreen()) {
		   return 1200;
	   }
	   return 750;
   }
   /**
    * Rereads recipes.json on every call, so recipeCount follows changes to the file.
    */
   public void renderCraftingText(float x, float y, int selectedIndex) {
       try {
           String jsonFilePath = "res/json/recipes.json"; // Adjust the path to your recipes.json file
           JsonNode recipesNode = new ObjectMapper().readTree(new FileReader(jsonFilePath)).get("recipes");
           recipeCount = recipesNode.size();

           // Render the list of crafting recipes
           Iterator<String> recipeNames = recipesNode.fieldNames();
           int currentIndex = 0;
           int visibleIndex = 0;
           while (recipeNames.hasNext()) {
               String recipeName = recipeNames.next();
               JsonNode ingredientsNode = recipesNode.get(recipeName).get("ingredients");
               StringBuilder line = new StringBuilder();
               line.append(recipeName).append(": ");

               // Concatenate ingredients for the current recipe
               for (int i = 0; i < ingredientsNode.size(); i++) {
                   line.append(ingredientsNode.get(i).asText());
                   if (i < ingredientsNode.size() - 1) {
                       line.append(", ");
                   }
               }

               // Render the current recipe
               if (currentIndex >= scrollOffset && visibleIndex < VISIBLE_RECIPES) {
                   if (currentIndex == selectedRecipeIndex) {
                       renderHighlightedText(Display.getWidth() - 1000, y, line.toString(), org.newdawn.slick.Color.yellow); // Highlight the selected recipe
                   } else {
                       renderText(Display.getWidth() - xOffSet(), y, line.toString(), org.newdawn.slick.Color.white);
                   }
                   // Row spacing follows the line height of the 48-point font.
                   y += font.getLineHeight(); // Adjust the line spacing
                   visibleIndex++;
               }

               currentIndex++;
           }

       } catch (IOException e) {
           e.printStackTrace();
       }
   }

   void renderHighlightedText(float x, float y, String text, org.newdawn.slick.Color color) {
       // Highlight the selected recipe with a different color
       font.drawString(x, y, text, color);
   }

   void renderText(float x, float y, String text, org.newdawn.slick.Color color) {
       font.drawString(x, y, text, color);
   }

   /**
    * Covers the whole display with a half-transparent black quad. Blending is turned off
    * afterwards so later drawing is not blended.
    */
   void backgroundRender() {
       GL11.glEnable(GL11.GL_BLEND);
       GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

       // Set the color to black with alpha (transparency)
       GL11.glColor4f(0, 0, 0, 0.5f);

       // Render a rectangle for the background
       GL11.glBegin(GL11.GL_QUADS);
       GL11.glVertex2f(0, 0);
       GL11.glVertex2f(0, Display.getHeight());
       GL11.glVertex2f(Display.getWidth(), Display.getHeight());
       GL11.glVertex2f(Display.getWidth(), 0);
       GL11.glEnd();

       GL11.glDisable(GL11.GL_BLEND);
   }

   /**
    * Each key acts once per press, however many calls it is held for.
    */
   public void handleInput() {
       // Handle keyboard input for recipe selection and crafting
       if (keyPressed(Keyboard.KEY_UP)) {

    	   moveSelectionUp();

       }
       if (keyPressed(Keyboard.KEY_DOWN)) {
    	   moveSelectionDown();
       }
       if (keyPressed(Keyboard.KEY_RETURN)) {
    	   craftSelectedItem();

       }
   }

   /**
    * True when the key is down now and was up at the last call.
    */
   boolean keyPressed(int key) {
       boolean wasDown = keysDown[key];
       keysDown[key] = Keyboard.isKeyDown(key);
       return keysDown[key] && !wasDown;
   }

   private void craftSelectedItem() {
    // Get the selected recipe
    try {
        String jsonFilePath = "res/json/recipes.json"; // Adjust the path to your recipes.json file
        JsonNode recipesNode = new ObjectMapper().readTree(new FileReader(jsonFilePath)).get("recipes");
        Iterator<String> recipeNames = recipesNode.fieldNames();
        int currentIndex = 0;

        // Find and craft the selected recipe
        while (recipeNames.hasNext()) {
            String recipeName = recipeNames.next();
            JsonNode ingredientsNode = recipesNode.get(recipeName).get("ingredients");

            // If the index matches no recipe, the loop ends without crafting anything.
            if (currentIndex == selectedRecipeIndex) {
                craftItemFromRecipe(recipeName, ingredientsNode);
                return;
            }

            currentIndex++;
        }
    } catch (IOException e) {
        e.printStackTrace();
    }
}


   private void craftItemFromRecipe(String itemName, JsonNode ingredientsNode) {
    // This method will handle crafting items based on the selected recipe
    System.out.println("Crafted item: " + itemName);
    Block craftedBlock = BlockValidator.convertToBlock(itemName);
    System.out.println(craftedBlock);
    // Print the ingredients
    for (int i = 0; i < ingredientsNode.size(); i++) {
        System.out.println("Ingredient " + (i + 1) + ": " + ingredientsNode.get(i).asText());
    }

    // Adds one of the crafted block; the ingredients are only logged above.
    InventoryMain.addItemToInventory(craftedBlock, 1);
}






   /**
    * Wraps from the first recipe to the last. With recipeCount 0 the index ends at -1.
    */
   private void moveSelectionUp() {
       selectedRecipeIndex--;
       if (selectedRecipeIndex < 0)
       {
    	   selectedRecipeIndex = recipeCount - 1;
       }
       scrollToSelection();
   }

   /**
    * Wraps from the last recipe back to 0.
    */
   private void moveSelectionDown() {
       selectedRecipeIndex++;
       if (selectedRecipeIndex >= recipeCount)
       {
        selectedRecipeIndex = 0;
       }
       scrollToSelection();
   }

   /**
    * Moves the window of VISIBLE_RECIPES rows just far enough to show the selected recipe.
    */
   private void scrollToSelection() {
       if (selectedRecipeIndex < scrollOffset) {
           scrollOffset = selectedRecipeIndex;
       } else if (selectedRecipeIndex >= scrollOffset + VISIBLE_RECIPES) {
           scrollOffset = selectedRecipeIndex - VISIBLE_RECIPES + 1;
       }
   }

   private void sleep(int milliseconds) {
       try {
           Thread.sleep(milliseconds);
       } catch (InterruptedException e) {
           e.printStackTrace();
       }
   }

   
}
