/*
 * Turns a mouse release over a DataTable cell into a call on the table: button 1 goes to
 * onCellClick and button 3 to onCellPopup, with row, column and pointer position.
 */
package diplomat.client.ui;

import java.awt.event.MouseEvent;

class CellMouseListener extends java.awt.event.MouseAdapter {
   
   final DataTable table;
   CellMouseListener(DataTable table) {
      this.table = table;
   }

   public void mouseReleased(java.awt.event.MouseEvent e) {
      int row = table.rowAtPoint(e.getPoint());
      int col = table.columnAtPoint(e.getPoint());
      // A negative row or column means the point lies outside any cell; such releases, and other
      // buttons, are ignored.
      if (row > -1 && col> -1) {
         if (e.getButton() == MouseEvent.BUTTON1)
            table.onCellClick(row,col,e.getX(),e.getY());
         else if (e.getButton() == MouseEvent.BUTTON3)
            table.onCellPopup(row,col,e.getX(),e.getY());
      }
   }

}
