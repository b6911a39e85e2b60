/*
 * Dialog panel announcing a new release. It renders an HTML message whose link is handed to
 * BrowserLauncher. When a profile exists, it adds a check box for turning off further notices.
 * Whether that check box exists decides which form createContent builds and whether
 * isProfileActive may be called.
 */
package nortania;

import javax.swing.JComponent;

public final class UpdatePanel extends BaseDialogPanel {
  private final HtmlMessagePanel messageArea;
  private final CheckBoxOption disableFutureOption;

  public UpdatePanel( final String productName,
                      final boolean hasProfile,
                      final ReleaseInfo updateInfo )
  {
    // Null stands for no profile; createContent branches on it.
    disableFutureOption = hasProfile ? new CheckBoxOption( UpdateCheckStrings.getDisableFutureLabel() ) : null;
    messageArea = new HtmlMessagePanel();
    title = UpdateCheckStrings.getTitle();

    String message = buildMessage( updateInfo, productName );
    messageArea.setHtml( message );
    messageArea.addLinkListener( new BrowserLauncher() );
  }

  public final JComponent createContent() {
    if( disableFutureOption == null ) {
      return buildPlainContent();
    } else {
      return buildProfileContent();
    }
  }
  
  /**
   * Only valid when a profile was given; otherwise disableFutureOption is null and this throws.
   */
  public final boolean isProfileActive() {
    return disableFutureOption.isChecked();
  }
  
  /////////////////////
  // helping methods
  
  private JComponent buildPlainContent() {
    FormBuilder builder = new FormBuilder();
    builder.addInput();
    {
      builder.addFieldSpaced();
      builder.addFieldAt();
      builder.addSpacer();
      builder.add( messageArea.panel, 0, 0, 1, 3 );
    }
    return builder.container;
  }

  private JComponent buildProfileContent() {
    FormBuilder builder = new FormBuilder();
    builder.addInput();
    {
      builder.addFieldSpaced();
      builder.addFieldAt();
      builder.addSpacer();
      {
        builder.addRow();
        builder.addSpacer();
        builder.add( messageArea.panel, 0, 0, 1, 3 );
        builder.add( disableFutureOption, 2, 0 );
      }
    }
    return builder.container;
  }

  /**
   * Builds one of two shapes. An info notice puts its own message first and then the link.
   * Otherwise a standard announcement names the product, and any message follows the link as
   * version details. With info true but no message, the standard text is used and nothing follows
   * the link.
   */
  private static String buildMessage( final ReleaseInfo updateInfo,
                                      final String productName )
  {
    // The URL appears both as the href and as the visible link text.
    String urlStr = updateInfo.location.toExternalForm();
    StringBuffer result = new StringBuffer();
    result.append( "<html>" );
    if( updateInfo.info && updateInfo.message != null ) {
      result.append( updateInfo.message );
      // A newline inside HTML renders as a space, so the two sentences stay on one line.
      result.append( "\nPlease visit " );
    } else {
      result.append( "A new version of " );
      result.append( productName );
      result.append( " is available. You can download it from " );
    }
    result.append( "<a href=\"" );
    result.append( urlStr );
    result.append( "\">" );
    result.append( urlStr );
    result.append( "</a>." );
    if( !updateInfo.info && updateInfo.message != null ) {
      result.append( "<br><br>Version details:<br>" );
      result.append( updateInfo.message );
    }
    result.append( "</html>" );
    return result.toString();
  }
}
