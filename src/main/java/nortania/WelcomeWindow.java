/*
 * A start-up window with four choice panels that share one ButtonGroup, so at most one button in
 * them is selected. open builds the window, fills the panels from AppSettings and the given files,
 * then shows it. The compare button runs the first valid choice. The exit button and saveAndClose
 * both call fireWindowOpened. onRestored ends the JVM unless saveAndClose has already cleared
 * exitOnClose. onInit builds the layout, initialize chooses the focus target, and onOpened
 * requests focus for it.
 */
package nortania;

import java.awt.Insets;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

public final class WelcomeWindow extends AppFrame
  implements EditorHandler
{
  public static void open( File base, File left, File right )
  {
    // The constructor builds the panels and actions, but their saved state and the focus target
    // are set in initialize, before the window is shown.
    WelcomeWindow window = new WelcomeWindow();
    window.initialize( base, left, right );
    window.setVisible( true );
  }
  
  private final ToolbarBuilder toolbar;
  
  private final FileCompareChoicePanel fileView;
  private final ThreeWayMergeChoicePanel dirView;
  private final DirectoryCompareChoicePanel nameView;
  private final ProfileTablePanel profileView;
  
  private final BaseAction syncAction;
  private final BaseAction cancelAction;
  
  /**
   * Only saveAndClose clears this; while it is true, onRestored ends the JVM with status 0.
   */
  private boolean exitOnClose = true;

  private JComponent contentComponent;

  private WelcomeWindow()
  {
    super( UiStrings.welcomeText() );
    setIconImage( FileCompareIcons.getIcon32().getImage() );
    
    ButtonGroup buttonGroup = new ButtonGroup();
    this.fileView = new FileCompareChoicePanel( buttonGroup );
    this.dirView = new ThreeWayMergeChoicePanel( buttonGroup,
      FileDialogChooser.create( null, null ) );
    this.nameView = new DirectoryCompareChoicePanel( buttonGroup );
    this.profileView = new ProfileTablePanel( buttonGroup );
    
    this.syncAction = new BaseAction( UiStrings.compareButton() ) {
      public final void perform() {
        WelcomeWindow.this.runSelected();
      }
    };
    this.cancelAction = new BaseAction( UiStrings.exitButton() ) {
      public final void perform() {
        WelcomeWindow.this.fireWindowOpened();
      }
    };
    
    this.toolbar = createToolbar();
    // Enter triggers the compare button, which createToolbar stores as lastButton.
    getRootPane().setDefaultButton( this.toolbar.lastButton );
    
    this.fileView.setSelected( this );
    this.dirView.setOptions( this );
    this.nameView.addChangeListener( this );
    this.profileView.setMode( this );
    
    initializeOnce();
    pack();
    ComponentUtils.centerOnScreen( this );
  }
  
  public final void handleEditor( EditorComponent source )
  {
    refreshViews();
  }
  
  public final void onOpened()
  {
    super.onOpened();
    if( this.contentComponent != null )
      ComponentUtils.requestFocus( this.contentComponent );
  }
  
  public final void onInit()
  {
    // Every panel registers its components before assignMnemonics runs, so the mnemonics are
    // assigned across the whole window at once.
    MnemonicAssigner mnemonicAssigner = MnemonicAssigner.create();
    this.fileView.registerComponents( mnemonicAssigner );
    this.dirView.bindTo( mnemonicAssigner );
    this.nameView.registerMnemonics( mnemonicAssigner );
    this.profileView.addTo( mnemonicAssigner );
    mnemonicAssigner.assignMnemonics();
    
    Insets containerPadding = Spacing.getDefault().padding;
    ColumnLayout columnWidthLayout = new ColumnLayout();
    FormBuilder f = new FormBuilder();
    f.addInput( containerPadding.left );
    f.addFieldAt();
    f.addInput( containerPadding.right );
    f.addLabel( containerPadding.top );
    f.addSpacer();
    f.addRowSpaced();
    f.addSpacer();
    f.addLabelSpaced();
    f.addSpacer();
    f.addLabelSpaced();
    f.addSpacer();
    f.addLabelSpaced();
    f.addSpacer();
    f.addRowSpaced();
    f.addSpacer();
    f.addLabel( containerPadding.bottom );
    int row;
    {
      // Components go into column 1 at rows 1, 3, 5, 7, 9 and 11, stepping by two so each sits on
      // every other row.
      f.add( HeaderLabels.createHeaderLabel( UiStrings.question() ),
        row = 1, 1 );
      f.add( this.fileView.buildPanel( columnWidthLayout ),
        row += 2, 1 );
      f.add( this.dirView.buildPanel( columnWidthLayout ),
        row += 2, 1 );
      f.add( this.nameView.buildPanel( columnWidthLayout ),
        row += 2, 1 );
      f.add( this.profileView.createComponent( this.syncAction ),
        row += 2, 1 );
      f.add( this.toolbar.createBottomBar(), row += 2, 1 );
    }
    setContentPane( f.container );
  }
  
  public final void onRestored() throws RestoreException
  {
    super.onRestored();
    if( this.exitOnClose )
      System.exit( 0 );
  }

  private ToolbarBuilder createToolbar() {
    ToolbarBuilder toolbarPanel = new ToolbarBuilder();
    toolbarPanel.lastButton = toolbarPanel.addButton(
      this.syncAction, ButtonPlacement.DEFAULT );
    toolbarPanel.addButton(
      this.cancelAction, ButtonPlacement.CANCEL );
    return toolbarPanel;
  }
  
  public final void saveAndClose() {
    this.exitOnClose = false;
    fireWindowOpened();
  }

  private void initialize( File base, File a, File b )
  {
    this.fileView.setFiles( AppSettings.getInstance().getFileCompare() );
    this.dirView.loadState( AppSettings.getInstance().getFileMerge() );
    this.nameView.loadState( AppSettings.getInstance().getDirectoryCompare() );
    
    // With a base file and two more files, the merge panel is used. With a base that is a plain
    // file, the file panel is used. Any other base, such as a directory or a missing path, goes to
    // the directory panel. The chosen component becomes the focus target.
    if( base != null )
      this.contentComponent = a != null && b != null
        ? this.dirView.createPanel( base, a, b )
        : base.isFile()
          ? this.fileView.createFilePanel( base )
          : this.nameView.showFile( base );
    // When profileView.refresh returns true, the profile component is the fallback focus target;
    // otherwise nameView's licenseView is. Either one is used only if no base file chose a target
    // first.
    if( this.profileView.refresh() ) {
      if( this.contentComponent == null )
        this.contentComponent = this.profileView.getComponent();
    } else {
      if( this.contentComponent == null )
        this.contentComponent = this.nameView.licenseView();
    }
    
    refreshViews();
  }

  private void refreshViews()
  {
    this.fileView.updateEnabled();
    this.dirView.refreshEnabled();
    this.nameView.refreshView();
  }

  /**
   * The first matching branch runs, in this order; a InvalidInputException goes to the input error handler
   * instead of propagating.
   */
  private void runSelected()
  {
    try {
      if( this.fileView.isSelected() ) {
        this.fileView.copyFiles( this );
      } else if( this.dirView.isValid() ) {
        this.dirView.applyChanges( this );
      } else if( this.nameView.isValid() ) {
        this.nameView.perform( this );
      } else if( this.profileView.isModeSelected() ) {
        this.profileView.applyAction( this );
      }
    } catch( InvalidInputException ex ) {
      InputErrorHandler.getInstance().handle( ex );
    }
  }
}
