package unnamed;

/**
 * The screens' common base: StoragePermissionActivity under the name most screens use.
 */
public class BaseActivity extends StoragePermissionActivity {
}
