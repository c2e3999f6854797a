package com.rallemex.wpfe;

import java.io.*;
import java.nio.file.*;
import java.security.CodeSource;
import java.util.*;
import java.util.jar.*;
import org.osgi.framework.*;
import org.osgi.framework.connect.FrameworkUtilHelper;
import org.osgi.framework.launch.*;
import org.osgi.framework.wiring.*;

/** Boots Equinox once per test JVM from the class path; every bundle loads classes from the class path first. */
public final class OsgiTestFramework {
    /** Stand-ins for Require-Bundle targets that Central has only as plain jar (batik-css) or as a bundle with
     *  unresolvable imports (commons-jxpath 1.3); their classes still come from the class path. */
    private static final Map<String, String> PLACEHOLDERS = Map.of("org.apache.batik.css", "1.16.0", "org.apache.commons.jxpath", "1.3.0");
    /**
     * Filled at boot; ClassToBundle maps a class's code source back to its bundle through it.
     */
    private static final Map<File, Bundle> BUNDLES = new HashMap<>();   // class path entry -> bundle
    private static Framework framework;

    /** Starts the bundle with this symbolic name, after everything it is wired to. */
    public static synchronized Bundle start(String symbolicName) throws Exception {
        // Booted once and reused by every later call; synchronized so concurrent callers cannot
        // boot twice.
        if (framework == null) framework = boot();
        for (Bundle b : framework.getBundleContext().getBundles())
            if (symbolicName.equals(b.getSymbolicName())) { startWithDependencies(b, new HashSet<>()); return b; }
        throw new IllegalStateException(symbolicName + " is not on the test class path");
    }

    private static Framework boot() throws Exception {
        // Storage and instance area live in a temporary directory that the shutdown hook deletes.
        Path dir = Files.createTempDirectory("osgi-test");
        Framework fw = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(Map.of(
                Constants.FRAMEWORK_BOOTDELEGATION, "*",           // classes and resources: class path first
                "osgi.parentClassloader", "fwk",                   // = loader of org.eclipse.osgi = the tests' loader
                Constants.FRAMEWORK_STORAGE, dir.resolve("configuration").toString(),
                "osgi.instance.area", dir.resolve("workspace").toUri().toString(),
                "eclipse.consoleLog", "true"));
        fw.start();
        BundleContext ctx = fw.getBundleContext();
        for (var p : PLACEHOLDERS.entrySet()) {
            String mf = "Manifest-Version: 1.0\nBundle-ManifestVersion: 2\nBundle-SymbolicName: " + p.getKey() + "\nBundle-Version: " + p.getValue() + "\n";
            ByteArrayOutputStream jar = new ByteArrayOutputStream();
            // A jar holding only the manifest is enough for Require-Bundle to resolve, while the
            // real classes come through boot delegation.
            new JarOutputStream(jar, new Manifest(new ByteArrayInputStream(mf.getBytes()))).close();
            ctx.installBundle("placeholder:" + p.getKey(), new ByteArrayInputStream(jar.toByteArray()));
        }
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File file = new File(entry).getAbsoluteFile();
            String bsn = symbolicName(file);   // skip plain jars, the framework itself and the replaced ones
            if (bsn != null && !bsn.equals("org.eclipse.osgi") && !PLACEHOLDERS.containsKey(bsn))
                BUNDLES.put(file, ctx.installBundle("reference:" + file.toURI()));
        }
        // Resolving all bundles at once lets them wire to each other regardless of class path
        // order.
        fw.adapt(FrameworkWiring.class).resolveBundles(null);
        // Fragments are skipped because they attach to a host and cannot be started.
        for (Bundle b : ctx.getBundles())   // like config.ini: lazy bundles wait (SCR still sees them), others start
            if (b.getState() == Bundle.RESOLVED && (b.adapt(BundleRevision.class).getTypes() & BundleRevision.TYPE_FRAGMENT) == 0)
                b.start(Bundle.START_ACTIVATION_POLICY);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            // The framework stops first, then reverse order deletes files before the directories
            // that hold them.
            try (var files = Files.walk(dir)) { fw.stop(); fw.waitForStop(10_000); files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
            catch (Exception ignored) { }
        }));
        return fw;
    }

    /** Lazy activation never fires (bundle class loaders define no classes), so start dependencies eagerly. */
    private static void startWithDependencies(Bundle b, Set<Bundle> seen) throws BundleException {
        // Bundle 0 is the system bundle, which is already running; the seen set ends cycles in the
        // wiring.
        if (b.getBundleId() == 0 || !seen.add(b)) return;
        BundleWiring wiring = b.adapt(BundleWiring.class);
        if (wiring == null) throw new BundleException(b.getSymbolicName() + " is not resolved");
        // Providers start before the bundle that needs them.
        for (BundleWire w : wiring.getRequiredWires(null)) startWithDependencies(w.getProvider().getBundle(), seen);
        if ((wiring.getRevision().getTypes() & BundleRevision.TYPE_FRAGMENT) == 0) b.start();
    }

    private static String symbolicName(File f) throws IOException {
        File dirManifest = new File(f, JarFile.MANIFEST_NAME);
        Manifest mf = null;
        if (f.isFile() && f.getName().endsWith(".jar")) try (JarFile jar = new JarFile(f)) { mf = jar.getManifest(); }
        else if (dirManifest.isFile()) try (InputStream in = new FileInputStream(dirManifest)) { mf = new Manifest(in); }
        String bsn = mf == null ? null : mf.getMainAttributes().getValue(Constants.BUNDLE_SYMBOLICNAME);
        // Drops directives such as ";singleton:=true" from the header.
        return bsn == null ? null : bsn.split(";")[0].trim();
    }

    /** FrameworkUtil.getBundle(Class) for class-path classes (Eclipse's ServiceCaller, ILog.of, ... need it); listed in
     *  src/test/resources/META-INF/services/org.osgi.framework.connect.FrameworkUtilHelper */
    public static final class ClassToBundle implements FrameworkUtilHelper {
        @Override public Optional<Bundle> getBundle(Class<?> c) {
            CodeSource cs = c.getProtectionDomain().getCodeSource();
            // A class whose code source is not a class path entry holding a bundle gives an empty
            // result.
            try { return Optional.ofNullable(cs == null ? null : BUNDLES.get(new File(cs.getLocation().toURI()).getAbsoluteFile())); }
            catch (Exception e) { return Optional.empty(); }
        }
    }
}
