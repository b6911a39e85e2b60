/*
 * Binds a FileChooserField as a text field and converts between its text and a File, with checks
 * that throw an InvalidInputException naming the editor.
 */
package nortania;

import java.io.File;

public final class FileFieldBinding
	extends TextFieldBinding
{
	public FileFieldBinding(FileChooserField chooserField)
	{
		super(chooserField, 30, Alignment.LEFT);
	}

	public final void setFile(File file)
	{
		// A null file clears the text by passing null.
		getOwner().setText(file != null ? file.getAbsolutePath() : null);
	}

	public final File getFile()
	{
		return getOwner().getFile();
	}

	private File requireFile()
		throws InvalidInputException
	{
		File file;
		if ((file = getFile()) == null)
		{
			throw new InvalidInputException(field, Resources.getFileEditorEmptyMessage(((EditorComponent) field).name));
		}
		return file;
	}

	public final File requireExistingFile()
		throws InvalidInputException
	{
		File file;
		// isFile is false for directories as well as for missing paths, so both are reported as
		// not existing.
		if (!(file = requireFile()).isFile())
		{
			throw new InvalidInputException(field, Resources.getFileEditorDoesNotExistMessage(((EditorComponent) field).name));
		}
		return file;
	}

	private FileChooserField getOwner()
	{
		return (FileChooserField) field;
	}
}
