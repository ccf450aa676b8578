/*
 * Shows the problem's dx, dt, final time and parameter a, plus the frame's animation sleep time,
 * in editable fields. On OK it writes each value back through the problem's or the frame's setter
 * and closes.
 */
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class constantDialog extends JDialog implements ActionListener {

   JButton okButton;
   shock s;

   JTextField dX;
   JTextField dT;
   JTextField speed;
   JTextField a;
   JTextField finalT;

   /**
    * With Locale.ROOT and grouping off, values print like 0.1000, which new Double can parse back;
    * a locale that uses a decimal comma would not round-trip.
    */
   private NumberFormat nf = NumberFormat.getInstance(Locale.ROOT);

   constantDialog(shock shockFrame) {
      super();

      nf.setMinimumFractionDigits(4);
      nf.setMaximumFractionDigits(4);
      nf.setGroupingUsed(false);
      setLocation(100, 100);
      this.s = shockFrame;
      JPanel jp = new JPanel();
      // Five rows of label and field pairs.
      jp.setLayout(new GridLayout(5, 2));
      jp.add(new JLabel(" dX:"));
      jp.add(dX = new JTextField(nf.format(s.pb.returnDeltaX()), 6));
      jp.add(new JLabel(" dT:"));
      jp.add(dT = new JTextField(nf.format(s.pb.returnDeltaT()), 6));
      jp.add(new JLabel(" final t:"));
      jp.add(finalT = new JTextField(nf.format(s.pb.returntmax()), 6));
      jp.add(new JLabel(" speed:"));
      // Sleep time is shown as a plain integer and read back with Integer.
      jp.add(speed = new JTextField("" + s.getSleepTime(), 6));
      jp.add(new JLabel(" a:"));
      jp.add(a = new JTextField(nf.format(s.pb.getA()), 6));
      getContentPane().add("Center", jp);
      JPanel p = new JPanel();
      p.setLayout(new FlowLayout(FlowLayout.CENTER));
      p.add(okButton = new JButton("OK"));
      okButton.addActionListener(this);
      getContentPane().add("South", p);
      dX.setToolTipText("delta X");
      finalT.setToolTipText("t max");
      dT.setToolTipText("delta T");
      speed.setToolTipText("animation speed");
      a.setToolTipText("parameter a");
      pack();
      show();
   } 
   public void actionPerformed(ActionEvent e) {
      if (e.getSource() == okButton) {
         // Fields are applied in this order. A non-numeric entry throws NumberFormatException at
         // that point, leaving the earlier values set and the dialog open.
         s.pb.setDeltaX((new Double(dX.getText())).doubleValue());
         s.pb.setDeltaT((new Double(dT.getText())).doubleValue());
         s.setSleepTime((new Integer(speed.getText())).intValue());
         s.pb.setA((new Double(a.getText())).doubleValue());
         s.pb.setTMax((new Double(finalT.getText())).doubleValue());
         this.dispose();
      } 
   } 

}
