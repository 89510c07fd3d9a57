/*
 * Resolves a file URL to a local File and reports file names: the file's own name, or the names of
 * the files directly inside a directory.
 */
package unnamed;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

public final class FileResourceLoader extends ResourceLoader
{
    public final File file;

    public FileResourceLoader(URL url)
    {
        File resolved = null;
        try
        {
            resolved = new File(url.toURI());
        }
        catch (final URISyntaxException e)
        {
        }
        // A malformed URI leaves the file null, which then fails the same way a missing file does.
        this.file = resolved;
        if ((null != this.file) && (this.file.exists()))
            return;
        if (DEBUG)
            System.err.println("file does not exist - " + url.toString());
        Logger3.error();
        // only reached if the call above returns
        throw null;
    }

    @Override
    public final void visitFileNames(final InputStreamFetcher fetcher)
    {
        final File file;
        if ((file = this.file).isDirectory())
        {
            final File[] ls;
            if ((ls = file.listFiles()) != null)
                for (int n = ls.length, i = 0; i < n; i++)
                {
                    final File f;
                    // Subdirectories are skipped and not descended into, and a null listing adds
                    // nothing.
                    if (!(f = ls[i]).isDirectory())
                        fetcher.addName(f.getName());
                }
        }
        else
            fetcher.addName(file.getName());
    }
}
