/*
 * Build step that stands in for the Android Gradle plugin (run by the pom in generate-sources, as a single-file
 * Java program):
 *  1. unzips the classes (classes.jar and libs/*.jar) of the AARs that Maven copied to target/aar-files onto the
 *     compile and test classpaths (target/classes, target/test-classes), android.support-era AARs first rewritten
 *     to androidx by the jetifier (its jars copied to target/jetifier by the pom);
 *  2. stages src/main/res and the AARs' res for Debian's aapt v1 (navigation -> xml, <id> -> <item type="id">,
 *     forward "@id/" references, no format on redeclared android: attrs);
 *  3. runs aapt once over them into target/aapt/resources.ap_, the resource apk Robolectric loads;
 *  4. writes R for the app package and, with the same ids, for every package that the sources import an R from
 *     and every AAR package;
 *  5. writes Robolectric's com/android/tools/test_config.properties.
 * Usage: java AarTool.java <basedir> <app package> <aapt> <framework-res.apk>
 */
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarTool {
    /**
     * Set once by main before any helper runs: base is the project root, target its Maven output
     * directory and work the aapt staging directory.
     */
    static Path base, target, work;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        String pkg = args[1], aapt = args[2], framework = args[3];
        target = base.resolve("target");
        work = target.resolve("aapt");
        // Checked before anything is deleted, so a missing tool leaves the last build's output in
        // place; a bare command name is looked up on PATH.
        if (!Files.exists(Paths.get(framework)) || !onPath(aapt)) {
            throw new IllegalStateException("aapt or " + framework + " missing: apt-get install -y aapt android-framework-res");
        }
        // The staging directory is rebuilt each run so resources from an AAR no longer on the
        // classpath never reach aapt. assets and rjava exist up front because aapt is always given
        // them with -A and -J.
        delete(work);
        Files.createDirectories(work.resolve("assets"));
        Files.createDirectories(work.resolve("rjava"));

        Set<String> packages = new TreeSet<>();
        List<Path> resDirs = new ArrayList<>();
        // The app's res is staged first and becomes the first -S directory, ahead of every AAR's;
        // a missing src/main/res still yields an empty directory.
        resDirs.add(stage(base.resolve("src/main/res"), work.resolve("app-res")));
        List<Path> mainAars = aars(target.resolve("aar-files/main"));
        // File names of the main AARs, used below to skip test AARs whose classes are already in
        // target/classes.
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        for (Path aar : mainAars) {
            // The bare name keeps each AAR's res in its own directory under res and res-staged.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // Classes, res and assets are all read from the jetified copy when jetify made one,
            // else from the AAR itself.
            try (ZipFile zip = new ZipFile(jetify(aar).toFile())) {
                unzipClasses(zip, target.resolve("classes"));
                ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
                if (manifest != null) {
                    // Each AAR's manifest package is collected so writeR gives it an R class; an
                    // AAR without a manifest or package attribute adds none.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, manifest));
                    if (m.find()) packages.add(m.group(1));
                }
                Path res = work.resolve("res").resolve(name);
                // extract reports whether any res entry was copied, so an AAR without resources
                // adds no -S directory.
                if (extract(zip, "res/", res)) resDirs.add(stage(res, work.resolve("res-staged").resolve(name)));
                // Assets of every main AAR land in one directory, later AARs in sorted order
                // overwriting same-named files; the app's own assets are copied after them and
                // win.
                extract(zip, "assets/", work.resolve("assets"));
            }
        }
        // Test AARs only add classes to test-classes; they are not jetified and their res and
        // assets are ignored.
        for (Path aar : aars(target.resolve("aar-files/test"))) {
            if (mainNames.contains(aar.getFileName().toString())) continue;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                unzipClasses(zip, target.resolve("test-classes"));
            }
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) copyTree(assets, work.resolve("assets"));

        // Only the applicationId placeholder is replaced; the result is both the manifest aapt
        // reads and the merged manifest Robolectric is pointed at.
        String manifest = Files.readString(base.resolve("src/main/AndroidManifest.xml")).replace("${applicationId}", pkg);
        Files.writeString(work.resolve("AndroidManifest.xml"), manifest);

        // -m with -J makes aapt write R.java under package directories in rjava, which writeR
        // reads; --output-text-symbols also writes R.txt into work.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "--min-sdk-version", "21", "--target-sdk-version", "34",
                "-M", work.resolve("AndroidManifest.xml").toString(), "-I", framework));
        for (Path dir : resDirs) { cmd.add("-S"); cmd.add(dir.toString()); }
        cmd.addAll(List.of("-A", work.resolve("assets").toString(), "-J", work.resolve("rjava").toString(),
                "--output-text-symbols", work.toString(), "-F", work.resolve("resources.ap_").toString()));
        // stdout and stderr go to aapt.log, which is only printed when aapt exits with a non-zero
        // code.
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(work.resolve("aapt.log").toFile()).start();
        if (process.waitFor() != 0) {
            System.err.println(Files.readString(work.resolve("aapt.log")));
            throw new IllegalStateException("aapt failed, see " + work.resolve("aapt.log"));
        }

        // Runs after aapt because it reads the R.java that aapt generated.
        writeR(pkg, packages);
        // Written into test-classes so Robolectric finds it on the test classpath; every path in
        // it is absolute.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + work.resolve("AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + work.resolve("resources.ap_") + "\n"
                + "android_merged_assets=" + work.resolve("assets") + "\n"
                + "android_custom_package=" + pkg + "\n");
    }

    /** The app's R with open nested classes; every other package's R extends them, so all share one set of ids. */
    static void writeR(String pkg, Set<String> packages) throws IOException {
        // The whole output directory is wiped so R classes for packages no longer imported
        // disappear.
        Path out = target.resolve("generated-sources/r");
        delete(out);
        // aapt names R's package after the manifest's package attribute; if that is not pkg, this
        // file is absent and readString throws NoSuchFileException.
        String r = Files.readString(work.resolve("rjava").resolve(pkg.replace('.', '/')).resolve("R.java"));
        // Nested classes are made non-final so other packages' R classes can extend them; int
        // fields keep their final modifier.
        r = r.replace("public static final class", "public static class");
        List<String> types = new ArrayList<>();
        Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(r);
        while (m.find()) types.add(m.group(1));
        if (types.contains("xml") && !types.contains("navigation")) {
            // aapt v1 has no navigation type: graphs are compiled as xml, R.navigation.x aliases R.xml.x
            r = r.substring(0, r.lastIndexOf('}')) + "    public static class navigation extends xml {\n    }\n}\n";
            types.add("navigation");
        }
        write(out, pkg, r);
        // Sources in every set under src are scanned; (?m) anchors each match to a whole line and
        // the semicolon is optional for Kotlin. "import com.example.lib.R" adds com.example.lib,
        // while an aliased import ("import x.R as Y") does not match.
        try (Stream<Path> files = Files.walk(base.resolve("src"))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".kt") || f.toString().endsWith(".java")).collect(Collectors.toList())) {
                Matcher imp = Pattern.compile("(?m)^import ([\\w.]+)\\.R;?$").matcher(Files.readString(file));
                while (imp.find()) packages.add(imp.group(1));
            }
        }
        // Removed so the app's own R is not overwritten by a subclass of itself.
        packages.remove(pkg);
        for (String p : packages) {
            StringBuilder sb = new StringBuilder("package " + p + ";\n\npublic final class R {\n");
            // Each nested class is empty and inherits its fields, so
            // com.example.lib.R.string.title is the same constant as the app's R.string.title.
            for (String type : types) sb.append("    public static final class ").append(type).append(" extends ").append(pkg).append(".R.").append(type).append(" {\n    }\n");
            write(out, p, sb.append("}\n").toString());
        }
    }

    static void write(Path out, String pkg, String source) throws IOException {
        Path file = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, source);
    }

    /** Copies a res folder, rewriting what aapt v1 doesn't read. */
    static Path stage(Path from, Path to) throws IOException {
        // A missing source still yields an empty directory, so the caller can always pass the
        // result to aapt with -S.
        if (!Files.isDirectory(from)) { Files.createDirectories(to); return to; }
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String dir = file.getParent().getFileName().toString();
                String name = file.getFileName().toString();
                // Only the immediate parent directory is mapped: navigation becomes xml and
                // navigation-land becomes xml-land, keeping qualifiers.
                Path dest = to.resolve(dir.startsWith("navigation") ? "xml" + dir.substring("navigation".length()) : dir).resolve(name);
                Files.createDirectories(dest.getParent());
                // Images and other non-XML files are copied byte for byte.
                if (!name.endsWith(".xml")) { Files.copy(file, dest, StandardCopyOption.REPLACE_EXISTING); continue; }
                String xml = Files.readString(file).replace("@navigation/", "@xml/");
                if (dir.startsWith("values")) {
                    // The (\s|/) after <id keeps tags such as <idx untouched; <id name="a"/>
                    // becomes <item type="id" name="a"/>.
                    xml = xml.replaceAll("<id(\\s|/)", "<item type=\"id\"$1").replace("</id>", "</item>");
                    Matcher attr = Pattern.compile("<attr\\b[^>]*>").matcher(xml);
                    StringBuilder sb = new StringBuilder();
                    while (attr.find()) {
                        String tag = attr.group();
                        // format is dropped only on attrs named android:..., so <attr
                        // name="android:textColor" format="color"/> becomes <attr
                        // name="android:textColor"/>.
                        if (tag.contains("name=\"android:")) tag = tag.replaceAll("\\s+format=\"[^\"]*\"", "");
                        // quoteReplacement keeps $ or \ in the tag from being read as group
                        // references.
                        attr.appendReplacement(sb, Matcher.quoteReplacement(tag));
                    }
                    xml = attr.appendTail(sb).toString();
                } else {
                    // Outside values, every quoted @id/ reference becomes @+id/, which declares
                    // the id where it is used, so references to ids defined later in the file or
                    // elsewhere still resolve.
                    xml = xml.replace("\"@id/", "\"@+id/");
                }
                Files.writeString(dest, xml);
            }
        }
        return to;
    }

    /** An AAR whose classes name android/support/ and never androidx/ is rewritten to target/aar-jetified by the jetifier. */
    static Path jetify(Path aar) throws Exception {
        // target/aar-jetified is not under work, so a copy made by an earlier run is reused
        // without checking its source again.
        Path out = target.resolve("aar-jetified").resolve(aar.getFileName());
        if (Files.exists(out)) return out;
        boolean support = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            ZipEntry classes = zip.getEntry("classes.jar");
            if (classes == null) return aar;
            try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(classes))) {
                // Entry bytes are read as ISO-8859-1, one char per byte, so the class-name strings
                // can be searched in the raw class data; the first androidx/ found keeps the AAR
                // as it is.
                for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                    String text = new String(jar.readAllBytes(), StandardCharsets.ISO_8859_1);
                    if (text.contains("androidx/")) return aar;
                    support |= text.contains("android/support/");
                }
            }
        }
        // Only AARs that mention android/support/ and no androidx/ anywhere are rewritten.
        if (!support) return aar;
        Files.createDirectories(out.getParent());
        List<URL> jars = new ArrayList<>();
        // Every file in target/jetifier goes on the loader's classpath; the platform loader as
        // parent keeps this program's classpath out of the jetifier's view.
        try (Stream<Path> files = Files.list(target.resolve("jetifier"))) {
            for (Path jar : files.collect(Collectors.toList())) jars.add(jar.toUri().toURL());
        }
        try (URLClassLoader loader = new URLClassLoader(jars.toArray(new URL[0]), ClassLoader.getPlatformClassLoader())) {
            Class<?> parser = loader.loadClass("com.android.tools.build.jetifier.core.config.ConfigParser");
            // ConfigParser is a Kotlin object, so its methods are called on the INSTANCE field.
            Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
            Class<?> processor = loader.loadClass("com.android.tools.build.jetifier.processor.Processor");
            Object companion = processor.getField("Companion").get(null);
            // createProcessor3(config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages, stripSignatures, dataBindingVersion)
            Object jetifier = companion.getClass().getMethod("createProcessor3", config.getClass(), boolean.class, boolean.class,
                    boolean.class, boolean.class, boolean.class, String.class).invoke(companion, config, false, false, true, false, true, null);
            Object mapping = loader.loadClass("com.android.tools.build.jetifier.processor.FileMapping")
                    .getConstructor(File.class, File.class).newInstance(aar.toFile(), out.toFile());
            // The FileMapping sends the rewritten AAR to out, which is then returned and cached
            // for later runs.
            processor.getMethod("transform2", Set.class, boolean.class, boolean.class).invoke(jetifier, Set.of(mapping), true, false);
        }
        return out;
    }

    static void unzipClasses(ZipFile aar, Path to) throws IOException {
        for (ZipEntry entry : Collections.list(aar.entries())) {
            String name = entry.getName();
            // Only classes.jar and jars under libs/ are unpacked; res, assets and manifests are
            // handled by main.
            if (!name.equals("classes.jar") && !(name.startsWith("libs/") && name.endsWith(".jar"))) continue;
            try (ZipInputStream jar = new ZipInputStream(aar.getInputStream(entry))) {
                for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                    String n = e.getName();
                    // Jar manifests and signature files are dropped because the classes of many
                    // jars end up merged in one directory.
                    if (e.isDirectory() || n.endsWith("module-info.class") || n.matches("META-INF/.*\\.(SF|RSA|DSA|MF)")) continue;
                    Path dest = to.resolve(n);
                    Files.createDirectories(dest.getParent());
                    // Same-named entries are overwritten, so among AARs in sorted order the last
                    // one's copy of a class wins.
                    Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static boolean extract(ZipFile zip, String prefix, Path to) throws IOException {
        boolean any = false;
        for (ZipEntry entry : Collections.list(zip.entries())) {
            if (entry.isDirectory() || !entry.getName().startsWith(prefix)) continue;
            // The prefix is stripped, so res/layout/a.xml lands at to/layout/a.xml.
            Path dest = to.resolve(entry.getName().substring(prefix.length()));
            Files.createDirectories(dest.getParent());
            try (InputStream in = zip.getInputStream(entry)) { Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING); }
            any = true;
        }
        return any;
    }

    static String read(ZipFile zip, ZipEntry entry) throws IOException {
        try (InputStream in = zip.getInputStream(entry)) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    static List<Path> aars(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> files = Files.walk(dir)) {
            // Subdirectories are searched as well, and the paths are sorted so AARs are always
            // handled in the same order.
            return files.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path dest = to.resolve(from.relativize(file).toString());
                Files.createDirectories(dest.getParent());
                Files.copy(file, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean onPath(String command) {
        // A name with a slash is tested as a path; otherwise each PATH entry is tried, and an
        // unset PATH throws NullPointerException.
        if (command.contains("/")) return Files.isExecutable(Paths.get(command));
        return Stream.of(System.getenv("PATH").split(File.pathSeparator)).anyMatch(d -> Files.isExecutable(Paths.get(d, command)));
    }

    static void delete(Path path) throws IOException {
        if (!Files.exists(path)) return;
        try (Stream<Path> files = Files.walk(path)) {
            // Reverse order puts children before their parents, so each directory is empty by the
            // time it is deleted.
            for (Path p : files.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
