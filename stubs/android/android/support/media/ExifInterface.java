// Stand-in for android.support.media.ExifInterface (com.android.support:exifinterface), which no
// registry here serves; the Picasso shim from build-recipe.md.
package android.support.media;

import java.io.IOException;
import java.io.InputStream;

/**
 * Picasso 2.71828 was compiled against com.android.support:exifinterface (not on Maven Central)
 * and nothing here runs Jetifier, so this shim maps the class it uses onto androidx's.
 */
public class ExifInterface extends androidx.exifinterface.media.ExifInterface {
  public ExifInterface(String filename) throws IOException {
    super(filename);
  }

  public ExifInterface(InputStream inputStream) throws IOException {
    super(inputStream);
  }
}
