/*
 * Keeps the enabled state of four actions in step with three flags and picks the root pane's
 * default button. The constructor stores the actions and init adds a button for each one to a
 * toolbar, keeping the second and third buttons. A setter that changes a flag calls updateEnabled,
 * which recomputes every action and then the default button. init must run before a setter changes
 * a flag, since updateDefaultButton reads primaryButton.
 */
package nortania;

import javax.swing.JButton;
import javax.swing.JRootPane;

/**
 * Manages the enabled state of four actions and the default button.
 *
 */
public final class ButtonStates {
   private final BaseAction firstComponent;
   private final BaseAction secondComponent;
   private final BaseAction thirdComponent;
   public final BaseAction fourthComponent;
   /**
    * Starts true and no shown member sets it, so each computed state is the other flag ANDed with
    * true.
    */
   private boolean active = true;
   private boolean firstEnabled = true;
   private boolean secondEnabled = true;
   private boolean thirdEnabled = true;
   private JButton secondaryButton;
   private JButton primaryButton;

   public ButtonStates(final BaseAction firstComponent,
                             final BaseAction secondComponent,
                             final BaseAction thirdComponent,
                             final BaseAction fourthComponent) {
      Checks.checkNotNull(firstComponent);
      Checks.checkNotNull(secondComponent);
      Checks.checkNotNull(thirdComponent);
      Checks.checkNotNull(fourthComponent);

      this.firstComponent = firstComponent;
      this.secondComponent = secondComponent;
      this.thirdComponent = thirdComponent;
      this.fourthComponent = fourthComponent;
   }

   /**
    * Enables or disables the first component.
    *
    * @param enabled The enabled to set.
    */
   public final void setFirstEnabled(boolean enabled) {
      // Returning early on an unchanged value skips recomputing all four actions and resetting the
      // default button.
      if (this.firstEnabled == enabled) {
         return;
      }
      this.firstEnabled = enabled;
      updateEnabled();
   }

   public final void setSecondEnabled(boolean enabled) {
      if (this.secondEnabled == enabled) {
         return;
      }
      this.secondEnabled = enabled;
      updateEnabled();
   }

   /**
    * Checks the actions rather than the buttons: the third action wins over the second, and null
    * means neither is enabled.
    */
   public final JButton getDefaultButton() {
      if (this.thirdComponent.isEnabled()) {
         return this.primaryButton;
      }
      if (this.secondComponent.isEnabled()) {
         return this.secondaryButton;
      }
      return null;
   }

   /**
    * Adds buttons for the actions to a panel.
    */
   public final void init(ToolbarBuilder panel) {
      panel.addButton(this.firstComponent, ButtonPlacement.MAIN);
      // Only the second and third buttons are kept, as the candidates for the default button.
      this.secondaryButton = panel.addButton(this.secondComponent, ButtonPlacement.MAIN);
      this.primaryButton = panel.addButton(this.thirdComponent, ButtonPlacement.MAIN);
      panel.addButton(this.fourthComponent, ButtonPlacement.SIDE);
   }

   private void updateDefaultButton() {
      // With no root pane, for example before the button is placed in a window, nothing is set
      // until a later flag change.
      JRootPane rootPane = this.primaryButton.getRootPane();
      if (rootPane == null) {
         return;
      }

      JButton button = null;
      if (this.primaryButton.isEnabled()) {
         button = this.primaryButton;
      } else if(this.secondaryButton.isEnabled()) {
         button = this.secondaryButton;
      }

      rootPane.setDefaultButton(button);
   }

   private void updateEnabled() {
      this.firstComponent.setEnabled(this.active & this.firstEnabled);
      this.secondComponent.setEnabled(this.active & this.secondEnabled);
      // The third action is enabled only while secondEnabled is false, so at most one candidate is
      // enabled; for example, secondEnabled true disables the third action whatever thirdEnabled
      // holds.
      this.thirdComponent.setEnabled(this.active & !this.secondEnabled
                             & this.thirdEnabled);
      this.fourthComponent.setEnabled(this.active);
      updateDefaultButton();
   }
}
