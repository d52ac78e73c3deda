/*
 * Prints generated widget names and the package list from a fresh NameRegistry, then runs three
 * TextUtils helpers on literal input, all to standard output.
 */
import com.robotium.recorder.codegen.TextUtils;
import com.robotium.recorder.naming.NameRegistry;

import java.util.Arrays;

/**
 * Names a few widgets and runs a few text helpers on its own input.
 */
public class Example {

	public static void main(String[] args) {
		NameRegistry registry = new NameRegistry();
		// As NameRegistryTest shows, these three calls print EditText0, EditText1, then Button0.
		System.out.println(registry.nextName("android.widget.EditText"));
		System.out.println(registry.nextName("android.widget.EditText"));
		System.out.println(registry.nextName("android.widget.Button"));
		registry.registerName("com.example.Custom");
		System.out.println("packages: " + registry.allNames());

		System.out.println("unquote: " + TextUtils.unquote("\"Sign in\""));
		System.out.println("isHexLiteral 0x7f0a: " + TextUtils.isHexLiteral("0x7f0a"));
		System.out.println("join: " + TextUtils.join(Arrays.asList("click", "button", "0"), " "));
	}
}
