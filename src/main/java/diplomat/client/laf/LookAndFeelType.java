/*
 * Lists the selectable themes, each with a lowercase label that toString returns and fromLabel
 * matches exactly. So demo gives DEMO, while Demo or an unknown label gives null.
 */
package diplomat.client.laf;

/**
 * The available types of the diplomat's look and feel.
 *
 */
public enum LookAndFeelType { 
   DIPLOMAT("diplomat"),
   DEMO("demo");
   
   private static final LookAndFeelType[] allValues = {DIPLOMAT, DEMO};
   
   private String label;
   
   LookAndFeelType(String label) {
      this.label = label;
   }
   
   public static LookAndFeelType fromLabel(String label) {
      for (int i = 0; i < allValues.length; i++)
         if (allValues[i].toString().equals(label))
            return allValues[i];
      return null;
   }

   public String toString() {
      return label;
   }
   
}
