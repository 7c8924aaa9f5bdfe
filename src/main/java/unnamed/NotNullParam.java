package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * NonNull (support annotations) under the name some of the app's files use; like it, a mark for tools only.
 */
@Retention(RetentionPolicy.CLASS)
public @interface NotNullParam {
}
