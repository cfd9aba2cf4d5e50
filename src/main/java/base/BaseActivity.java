package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the app's tool screens.
 */
public class BaseActivity extends AppCompatActivity {
}
