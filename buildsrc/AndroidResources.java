/*
 * Build-time helper, run by exec-maven-plugin as a single-file Java program (JDK 11+):
 *
 *   java buildsrc/AndroidResources.java key=value ...
 *
 * 1. Unpacks every AAR named in aarList (the dependency:build-classpath output, in declaration
 *    order) into workDir/<artifactId>-<version>/, and its classes.jar + libs/*.jar into classesDir
 *    (so they are on the compile and test classpath). AARs in testAarList go to testClassesDir.
 * 2. Merges the AARs' manifests into the app's (components, meta-data, permissions: what
 *    Robolectric and libraries look at, e.g. Picasso's ContentProvider, Play services' version
 *    meta-data) into mergedManifest. A small subset of Gradle's manifest merger: the app wins,
 *    tools:node="remove" drops an entry, ${applicationId} is replaced.
 * 3. Rewrites the few aapt2-only constructs that AAR resources use so that aapt v1 accepts them:
 *    <id name=".."/> in values, format="" on android: attrs inside declare-styleable, <dimen>
 *    fractions ("30%"), forward references "@id/x" in XML files, and <aapt:attr> inline
 *    resources (extracted into files); drops res dirs qualified for API > 29 (-v30 and up),
 *    which may use framework resources the API 29 framework-res.apk lacks.
 * 4. Runs aapt v1 once over the merged manifest, the app's res and every AAR's res (app first,
 *    then the AARs in declaration order: dependents override their dependencies) with
 *    --auto-add-overlay, producing the compiled resource apk and R.java for the app, plus an R
 *    class for every library package (each AAR manifest's package) with the same ids: either
 *    aapt's own copies (libraryR=full: --extra-packages) or small subclasses of the app's R
 *    (libraryR=extends, default).
 * 5. Writes Robolectric's build-system properties (com/android/tools/test_config.properties),
 *    as the Android Gradle plugin does for unitTests.includeAndroidResources.
 */

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * All state is static: main fills opt from the arguments before any other step, and helpers read
 * it directly (fixResources reads maxResourceApi), so opt must be filled before the first unpack.
 */
public class AndroidResources {
  /**
   * Namespace of aapt2 inline attributes: fixResources searches raw file text for it before
   * parsing, processInline selects aapt:attr elements in it, and its declaration is left out of
   * extracted files.
   */
  static final String AAPT_NS = "http://schemas.android.com/aapt";
  /**
   * Namespace the DOM assigns to xmlns declarations; used to copy prefix declarations into
   * extracted files and to drop the tools declaration from the merged manifest.
   */
  static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";
  /**
   * Name of the file that unpackAar writes last in each unpacked AAR directory; its content is the
   * AAR signature, and its modification time stands in for the whole unpacked tree in extractJars
   * and in the aapt up-to-date check.
   */
  static final String STAMP = ".unpacked";

  /**
   * Filled from key=value arguments; a key given twice keeps its last value.
   */
  static Map<String, String> opt = new HashMap<>();

  /**
   * Absent and empty values both throw, so optional arguments are read with opt.get or
   * getOrDefault instead.
   */
  static String req(String k) {
    String v = opt.get(k);
    if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing argument " + k + "=...");
    return v;
  }

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      // Splits at the first '=', so "a=b=c" gives key "a" and value "b=c"; arguments without '='
      // or starting with '=' are ignored because i must be above 0.
      int i = a.indexOf('=');
      if (i > 0) opt.put(a.substring(0, i), a.substring(i + 1));
    }
    long t0 = System.currentTimeMillis();
    // Checked before any unpacking, so a missing framework-res.apk fails fast instead of after
    // minutes of work.
    if (!Files.isRegularFile(Paths.get(req("frameworkRes"))))
      fail(req("frameworkRes") + " not found: apt-get install -y aapt android-framework-res");
    Path work = Paths.get(req("workDir"));
    Path classes = Paths.get(req("classesDir"));
    Path testClasses = Paths.get(req("testClassesDir"));
    Files.createDirectories(work);

    // 1. unpack AARs (3. happens on unpacking)
    List<Path> aars = readList(Paths.get(req("aarList")));
    // testWorkDir is required only when this list is non-empty, because req is called inside the
    // loop below.
    List<Path> testAars = opt.containsKey("testAarList") ? readList(Paths.get(opt.get("testAarList"))) : List.of();
    List<Path> libDirs = new ArrayList<>();
    // libDirs keeps aarList order, which later fixes the -S order for aapt and the merge order of
    // manifests, where the earlier library wins a duplicate entry.
    for (Path aar : aars) {
      Path dir = unpackAar(aar, work);
      libDirs.add(dir);
      extractJars(dir, classes);
    }
    // Test AARs are not added to libDirs: only their jars reach testClassesDir, while their
    // resources and manifests stay out of the merge and the aapt run.
    for (Path aar : testAars) {
      Path dir = unpackAar(aar, Paths.get(req("testWorkDir")));
      extractJars(dir, testClasses);
    }

    // 2. manifest
    String appPackage = req("package");
    Path appManifest = Paths.get(req("manifest"));
    // manifestPackage returns "" when the attribute is absent, so a manifest without package fails
    // this check for any non-empty package argument.
    String manifestPackage = manifestPackage(appManifest);
    if (!appPackage.equals(manifestPackage))
      throw new IllegalStateException("package=" + appPackage + " but " + appManifest + " says " + manifestPackage);
    Path manifest = Paths.get(req("mergedManifest"));
    // Must run before aapt, whose -M option points at this merged output rather than the app's own
    // manifest.
    mergeManifests(appManifest, libDirs, appPackage, manifest);
    // 4. aapt
    Path appRes = Paths.get(req("res"));
    Path assets = opt.containsKey("assets") ? Paths.get(opt.get("assets")) : null;
    Path gen = Paths.get(req("genDir"));
    Path apk = Paths.get(req("apk"));

    // -m makes aapt create package directories under the -J directory, which is where the
    // up-to-date check below looks for the app's R.java.
    List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "-M", manifest.toString(), "-I", req("frameworkRes"),
        "-J", gen.toString(), "-F", apk.toString()));
    // The app's res goes first so AAR resources can only add to it; it stays in inputs even when
    // absent, because newest skips missing paths.
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    // Insertion-ordered and duplicate-free: each library package appears once, in declaration
    // order, in --extra-packages and in the generated R classes.
    LinkedHashSet<String> packages = new LinkedHashSet<>();
    // Paths whose newest modification time must be older than the apk for the run to be skipped.
    List<Path> inputs = new ArrayList<>(List.of(manifest, appRes));
    for (Path dir : libDirs) {
      Path res = dir.resolve("res");
      // A res directory holding no regular file at all is neither passed to aapt nor tracked.
      if (Files.isDirectory(res) && hasResources(res)) {
        cmd.add("-S"); cmd.add(res.toString());
        // The stamp is tracked instead of walking the res tree: unpackAar rewrites it after every
        // unpack and every fixResources pass.
        inputs.add(dir.resolve(STAMP));
      }
      Path m = dir.resolve("AndroidManifest.xml");
      if (Files.exists(m)) {
        String p = manifestPackage(m);
        // A library package equal to the app's is skipped because the app's R already serves it; a
        // missing package (read as "") is skipped as well.
        if (p != null && !p.isEmpty() && !p.equals(appPackage)) packages.add(p);
      }
    }
    // libraryR=full: aapt writes every library's R.java itself (--extra-packages), each a full copy
    // of the app's R (~2 MB of source per library, ~13 s of javac for 48 libraries).
    // libraryR=extends (default): aapt writes only the app's R; each library R$<type> becomes an
    // empty subclass of the app's R$<type>, so library bytecode (getstatic androidx/appcompat/R$attr.x)
    // resolves the inherited field: same ids, 2 MB instead of 100 MB of source.
    boolean fullLibraryR = "full".equals(opt.getOrDefault("libraryR", "extends"));
    // aapt takes the packages as one colon-separated list.
    if (fullLibraryR && !packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
    if (assets != null && Files.isDirectory(assets)) {
      cmd.add("-A"); cmd.add(assets.toString());
      inputs.add(assets);
    }
    // Sibling of genDir, e.g. target/gen gives target/gen.cmd; it records the command of the last
    // successful run.
    Path cmdFile = gen.resolveSibling(gen.getFileName() + ".cmd");
    // The libraryR mode and package list are appended because in extends mode they do not appear
    // in cmd, yet changing them changes the generated sources.
    String cmdLine = String.join("\n", cmd) + "\n# libraryR=" + (fullLibraryR ? "full" : "extends")
        + " packages=" + packages;
    // Skips aapt only when the apk, the command record and the app's R.java all exist, the
    // recorded command equals this one, and every input is older than the apk; touching any file
    // under appRes after the last run forces a rerun.
    boolean upToDate = Files.exists(apk) && Files.exists(cmdFile)
        && Files.exists(gen.resolve(appPackage.replace('.', '/')).resolve("R.java"))
        && new String(Files.readAllBytes(cmdFile), StandardCharsets.UTF_8).equals(cmdLine)
        && newest(inputs) < Files.getLastModifiedTime(apk).toMillis();
    if (upToDate) {
      System.out.println("[aapt] resources up to date: " + apk);
    } else {
      // Clearing genDir drops R classes of libraries no longer listed; deleting the apk first
      // means a failed run leaves no apk, so the next run cannot be judged up to date.
      deleteTree(gen);
      Files.createDirectories(gen);
      Files.createDirectories(apk.getParent());
      Files.deleteIfExists(apk);
      System.out.println("[aapt] " + (libDirs.size()) + " AARs, " + packages.size() + " library packages");
      Process p;
      try {
        // inheritIO sends aapt's messages straight into the build log.
        p = new ProcessBuilder(cmd).inheritIO().start();
      } catch (IOException e) {
        fail("cannot run " + cmd.get(0) + " (" + e.getMessage() + "): apt-get install -y aapt android-framework-res");
        // fail exits the JVM, but the compiler does not know that; this return keeps p definitely
        // assigned below.
        return;
      }
      int rc = p.waitFor();
      if (rc != 0) {
        System.err.println("[aapt] failed (exit " + rc + "): " + String.join(" ", cmd));
        // The command record is not written on failure, so the next build runs aapt again.
        System.exit(rc);
      }
      // Must run after aapt and before the command record is written, so an interrupted run is
      // redone rather than leaving library R classes missing.
      if (!fullLibraryR) writeLibraryRClasses(gen, appPackage, packages);
      // Written last: its presence marks a complete, successful run.
      Files.write(cmdFile, cmdLine.getBytes(StandardCharsets.UTF_8));
    }

    // 5. Robolectric build-system API properties
    Path cfg = Paths.get(req("testConfig"));
    Files.createDirectories(cfg.getParent());
    Properties props = new Properties();
    // Paths are stored absolute so they do not depend on the working directory of the process
    // reading them.
    props.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    props.setProperty("android_custom_package", appPackage);
    if (assets != null && Files.isDirectory(assets))
      props.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
    StringWriter sw = new StringWriter();
    props.store(sw, null);
    // drop the timestamp comment so the file only changes when its content does
    String text = sw.toString().lines().filter(l -> !l.startsWith("#")).sorted()
        .collect(Collectors.joining("\n", "", "\n"));
    // Rewriting only on change keeps the file's modification time, so nothing downstream sees a
    // new file on each build.
    if (!Files.exists(cfg) || !new String(Files.readAllBytes(cfg), StandardCharsets.UTF_8).equals(text))
      Files.write(cfg, text.getBytes(StandardCharsets.UTF_8));
    System.out.println("[aapt] done in " + (System.currentTimeMillis() - t0) + " ms");
  }

  /**
   * Never returns normally; callers that need a value afterwards still add a return for the
   * compiler.
   */
  static void fail(String message) {
    System.err.println("[aapt] ERROR: " + message);
    System.exit(1);
  }

  /**
   * A missing or blank file gives an empty list; entries split on the platform path separator and
   * only .aar ones are kept, so "a.jar:b.aar" on Unix yields just b.aar.
   */
  static List<Path> readList(Path f) throws IOException {
    if (!Files.exists(f)) return List.of();
    String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8).trim();
    if (s.isEmpty()) return List.of();
    return Arrays.stream(s.split(Pattern.quote(File.pathSeparator)))
        .filter(x -> x.endsWith(".aar")).map(Paths::get).collect(Collectors.toList());
  }

  /**
   * The directory is the file name minus ".aar" (appcompat-1.2.0.aar gives work/appcompat-1.2.0);
   * a stamp matching the path, size and modification time reuses it, otherwise it is rebuilt and
   * the stamp written last, so an interrupted unpack is redone.
   */
  static Path unpackAar(Path aar, Path work) throws Exception {
    String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
    Path dir = work.resolve(name);
    Path stamp = dir.resolve(STAMP);
    String sig = aar.toAbsolutePath() + " " + Files.size(aar) + " " + Files.getLastModifiedTime(aar).toMillis();
    if (Files.exists(stamp) && new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(sig))
      return dir;
    deleteTree(dir);
    unzip(aar, dir, null);
    Path res = dir.resolve("res");
    if (Files.isDirectory(res)) fixResources(res);
    Files.write(stamp, sig.getBytes(StandardCharsets.UTF_8));
    return dir;
  }

  /**
   * The signature combines the destination and the stamp's time, so a fresh unpack or a different
   * destination re-extracts, and so does a deleted destination directory; the marker lives in the
   * AAR directory.
   */
  static void extractJars(Path aarDir, Path dest) throws IOException {
    // skip when this AAR's classes were already extracted there (keeps mtimes, so the compiler
    // plugin does not see a "changed dependency" on every build)
    Path marker = aarDir.resolve(".extracted");
    String sig = dest.toAbsolutePath() + " " + Files.getLastModifiedTime(aarDir.resolve(STAMP)).toMillis();
    if (Files.exists(marker) && new String(Files.readAllBytes(marker), StandardCharsets.UTF_8).equals(sig)
        && Files.isDirectory(dest)) return;
    List<Path> jars = new ArrayList<>();
    if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
    Path libs = aarDir.resolve("libs");
    if (Files.isDirectory(libs))
      try (Stream<Path> s = Files.list(libs)) {
        // libs jars are sorted and come after classes.jar; since unzip overwrites, a class present
        // in several jars ends up from the last one in this order.
        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
      }
    // Each jar's MANIFEST.MF and any module-info.class are skipped, so none of them end up in the
    // output directory.
    for (Path j : jars) unzip(j, dest, n -> !n.equals("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class"));
    Files.write(marker, sig.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Decides per entry name whether unzip extracts it; unzip treats a null filter as accept-all.
   */
  interface NameFilter { boolean accept(String name); }

  /**
   * Every entry is resolved against the normalized absolute destination; a name such as "../x"
   * that normalizes outside it stops the extraction with an IOException, and existing files are
   * overwritten.
   */
  static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
    Path root = dest.toAbsolutePath().normalize();
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        if (filter != null && !filter.accept(n)) continue;
        Path out = root.resolve(n).normalize();
        if (!out.startsWith(root)) throw new IOException("bad zip entry " + n + " in " + zip);
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        // Parent directories are created here because a zip need not contain entries for its
        // directories.
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * True as soon as one regular file exists anywhere below res; a tree of empty directories counts
   * as no resources.
   */
  static boolean hasResources(Path res) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  // ---- aapt2 -> aapt1 resource rewrites ---------------------------------------------------

  static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=\"[^\"]+\")\\s*/>");
  /**
   * Group 1 is the name attribute with its leading whitespace, group 2 the body text, which cannot
   * contain '<'; <id name="a">x</id> becomes <item type="id" name="a">x</item>.
   */
  static final Pattern ID_TAG_BODY = Pattern.compile("<id(\\s+name=\"[^\"]+\")\\s*>([^<]*)</id>");
  /**
   * Only values ending in % or %p match, so "16dp" is untouched; <dimen name="w">30%</dimen>
   * becomes <item type="dimen" format="fraction" name="w">30%</item>.
   */
  static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen(\\s+name=\"[^\"]+\")\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
  /**
   * Matches any attr opening tag, self-closing or not, up to its first '>'.
   */
  static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
  /**
   * The leading whitespace is part of the match, so removing it leaves no double space inside the
   * tag.
   */
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

  /**
   * Only a trailing -vN counts: values-v31 gives 31, while a directory name with another qualifier
   * after vN does not match.
   */
  static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");

  /**
   * Runs only on a fresh unpack; the stamp signature does not include maxResourceApi, so a changed
   * value affects only AARs unpacked afterwards.
   */
  static void fixResources(Path res) throws Exception {
    // resources for API levels above framework-res.apk's (29) may use framework resources aapt
    // does not know (e.g. @android:color/system_neutral1_1000 in values-v31): dropped
    int maxApi = Integer.parseInt(opt.getOrDefault("maxResourceApi", "29"));
    try (Stream<Path> s = Files.list(res)) {
      for (Path d : s.collect(Collectors.toList())) {
        Matcher vm = VERSION_QUALIFIER.matcher(d.getFileName().toString());
        // With the default 29, values-v31 is deleted and values-v29 kept.
        if (vm.find() && Integer.parseInt(vm.group(1)) > maxApi) {
          System.out.println("[aapt] dropping " + res.getParent().getFileName() + "/res/" + d.getFileName());
          deleteTree(d);
        }
      }
    }
    List<Path> files;
    try (Stream<Path> s = Files.walk(res, 2)) {
      files = s.filter(p -> Files.isRegularFile(p) && p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    for (Path f : files) {
      String dirName = f.getParent().getFileName().toString();
      String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
      // The original text is kept so a file is rewritten only when a rule changed it, leaving
      // other files' times alone.
      String o = s;
      if (dirName.startsWith("values")) {
        // aapt2 shorthand <id name="x"/>  ->  <item type="id" name="x"/>
        s = ID_TAG.matcher(s).replaceAll("<item type=\"id\"$1/>");
        s = ID_TAG_BODY.matcher(s).replaceAll("<item type=\"id\"$1>$2</item>");
        // <dimen name="x">30%</dimen>: aapt1 only takes fractions with an explicit format
        s = DIMEN_FRACTION.matcher(s).replaceAll("<item type=\"dimen\" format=\"fraction\"$1>$2</item>");
        // <attr name="android:alpha" format="float"/> inside declare-styleable: aapt1 reads the
        // format as a re-definition of the framework attribute ("already defined")
        Matcher m = ATTR_TAG.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          String t = m.group();
          // The test is a substring check on the tag text: <attr name="android:alpha"
          // format="float"/> becomes <attr name="android:alpha"/>, while attrs of other names keep
          // their format.
          if (t.contains("name=\"android:")) t = FORMAT.matcher(t).replaceAll("");
          // quoteReplacement is needed because appendReplacement would otherwise read '$' and '\'
          // in the tag text as group references.
          m.appendReplacement(sb, Matcher.quoteReplacement(t));
        }
        m.appendTail(sb);
        s = sb.toString();
      } else {
        // aapt1 cannot resolve a forward reference to an id declared later in the same file
        s = s.replace("\"@id/", "\"@+id/");
      }
      if (!s.equals(o)) Files.write(f, s.getBytes(StandardCharsets.UTF_8));
      // The raw-text check avoids a DOM parse of files without aapt:attr; values files never get
      // one.
      if (!dirName.startsWith("values") && s.contains(AAPT_NS)) extractInlineResources(f);
    }
  }

  /** aapt2's <aapt:attr name="android:drawable"><vector .../></aapt:attr> -> separate file + reference. */
  static void extractInlineResources(Path f) throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    // Namespace awareness is required for getElementsByTagNameNS and getAttributeNS to match
    // anything.
    dbf.setNamespaceAware(true);
    Document doc = dbf.newDocumentBuilder().parse(f.toFile());
    // The resource type is the directory name before its first '-', so drawable-v21 gives
    // "drawable"; extracted files are written into that same directory.
    String type = f.getParent().getFileName().toString().split("-")[0];
    String base = f.getFileName().toString().replaceFirst("\\.xml$", "");
    // An array so the recursive calls share one counter per source file; each extracted file
    // starts its own.
    int[] counter = {0};
    processInline(doc, doc.getDocumentElement(), f.getParent(), type, base, counter, dbf);
    write(doc, f);
  }

  static void processInline(Document doc, Element rootForNs, Path dir, String type, String base, int[] counter,
      DocumentBuilderFactory dbf) throws Exception {
    // The NodeList is live, so it is copied before elements are removed from the document.
    NodeList nl = doc.getElementsByTagNameNS(AAPT_NS, "attr");
    List<Element> list = new ArrayList<>();
    for (int i = 0; i < nl.getLength(); i++) list.add((Element) nl.item(i));
    for (Element a : list) {
      // An element whose parent is already gone is skipped.
      if (a.getParentNode() == null) continue;
      Element parent = (Element) a.getParentNode();
      String attrName = a.getAttribute("name");
      Element child = null;
      for (Node n = a.getFirstChild(); n != null; n = n.getNextSibling())
        if (n instanceof Element) { child = (Element) n; break; }
      // The aapt:attr element is removed even when it has no element child, in which case no file
      // or reference is produced.
      parent.removeChild(a);
      if (child == null) continue;
      // For base ic_x the first inline resource becomes ic_x__inline0, and one nested inside that
      // becomes ic_x__inline0__inline0.
      String name = base + "__inline" + (counter[0]++);
      Document nd = dbf.newDocumentBuilder().newDocument();
      Element nr = (Element) nd.importNode(child, true);
      nd.appendChild(nr);
      // Namespace declarations of the source root are copied, apart from the aapt one, so prefixes
      // such as android: still resolve in the extracted file.
      NamedNodeMap ra = rootForNs.getAttributes();
      for (int i = 0; i < ra.getLength(); i++) {
        Attr at = (Attr) ra.item(i);
        if (XMLNS_NS.equals(at.getNamespaceURI()) && !AAPT_NS.equals(at.getValue()))
          nr.setAttributeNS(XMLNS_NS, at.getName(), at.getValue());
      }
      // Recursion extracts inline resources nested inside the one just extracted, naming them
      // after the new file.
      processInline(nd, nr, dir, type, name, new int[] {0}, dbf);
      write(nd, dir.resolve(name + ".xml"));
      // For "android:drawable" the prefix "android" is looked up on the parent and then on the
      // source root; a name without prefix gets no namespace, and the value becomes e.g.
      // "@drawable/ic_x__inline0".
      String prefix = attrName.contains(":") ? attrName.substring(0, attrName.indexOf(':')) : null;
      String ns = prefix == null ? null : parent.lookupNamespaceURI(prefix);
      if (ns == null && prefix != null) ns = rootForNs.lookupNamespaceURI(prefix);
      parent.setAttributeNS(ns, attrName, "@" + type + "/" + name);
    }
  }

  static void write(Document doc, Path f) throws Exception {
    // An identity transform: the DOM is serialized unchanged into f, replacing its content, as
    // UTF-8.
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    try (OutputStream out = Files.newOutputStream(f)) {
      t.transform(new DOMSource(doc), new StreamResult(out));
    }
  }

  /**
   * Matches aapt's inner class declarations at exactly four spaces of indentation, one per line
   * because of (?m); "    public static final class attr {" gives "attr".
   */
  static final Pattern R_INNER = Pattern.compile("(?m)^    public static final class (\\w+) \\{");

  /**
   * Type names are taken from the app's R.java before final is removed; a second call on the same
   * file would find no matches and write empty library R classes, so this runs once per aapt run.
   */
  static void writeLibraryRClasses(Path gen, String appPackage, Collection<String> packages) throws IOException {
    Path appR = gen.resolve(appPackage.replace('.', '/')).resolve("R.java");
    String src = new String(Files.readAllBytes(appR), StandardCharsets.UTF_8);
    List<String> types = new ArrayList<>();
    Matcher m = R_INNER.matcher(src);
    while (m.find()) types.add(m.group(1));
    // the app's R$<type> classes must not be final to be extended
    Files.write(appR, R_INNER.matcher(src).replaceAll("    public static class $1 {").getBytes(StandardCharsets.UTF_8));
    // For package androidx.appcompat this writes gen/androidx/appcompat/R.java whose attr class
    // extends <appPackage>.R.attr with an empty body, and the same for every other type.
    for (String p : packages) {
      StringBuilder sb = new StringBuilder();
      sb.append("/* Generated by buildsrc/AndroidResources.java: ids inherited from ").append(appPackage)
          .append(".R (one aapt run). */\npackage ").append(p).append(";\n\npublic final class R {\n");
      for (String t : types)
        sb.append("  public static final class ").append(t).append(" extends ").append(appPackage)
            .append(".R.").append(t).append(" {}\n");
      sb.append("}\n");
      Path f = gen.resolve(p.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.write(f, sb.toString().getBytes(StandardCharsets.UTF_8));
    }
  }

  // ---- manifest merging -----------------------------------------------------------------------

  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  /**
   * tools: attributes steer the merge (node="remove") and are all stripped from the output.
   */
  static final String TOOLS_NS = "http://schemas.android.com/tools";
  /**
   * Children of <manifest> taken from libraries; they are inserted before <application>.
   */
  static final Set<String> TOP_LEVEL = Set.of("uses-permission", "uses-permission-sdk-23", "permission",
      "permission-group", "permission-tree", "uses-feature");
  /**
   * Children of <application> taken from libraries; anything else, such as uses-sdk, is ignored.
   */
  static final Set<String> APP_LEVEL = Set.of("activity", "activity-alias", "service", "receiver", "provider",
      "meta-data", "uses-library");

  /**
   * The app's entries are recorded first, so the app beats every library and an earlier library
   * beats a later one; a duplicate is dropped whole, with no attribute-level merge.
   */
  static void mergeManifests(Path appManifest, List<Path> libDirs, String appPackage, Path out) throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    Document app = dbf.newDocumentBuilder().parse(appManifest.toFile());
    Element root = app.getDocumentElement();
    Element application = firstChild(root, "application");
    // A missing application element is created so library components have somewhere to go.
    if (application == null) {
      application = app.createElement("application");
      root.appendChild(application);
    }
    Set<String> present = new HashSet<>();
    Set<String> removed = new HashSet<>();
    // Only direct children of manifest and application are keyed; app entries marked
    // tools:node="remove" are deleted and their keys block matching library entries.
    for (Element parent : List.of(root, application))
      for (Element e : children(parent)) {
        String k = key(e, appPackage);
        if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) {
          removed.add(k);
          parent.removeChild(e);
        } else {
          present.add(k);
        }
      }
    for (Path dir : libDirs) {
      Path m = dir.resolve("AndroidManifest.xml");
      if (!Files.exists(m)) continue;
      Element lib = dbf.newDocumentBuilder().parse(m.toFile()).getDocumentElement();
      String libPackage = lib.getAttribute("package");
      List<Element> candidates = new ArrayList<>();
      // Works because the parser is namespace-aware, which gives elements a local name.
      for (Element e : children(lib)) if (TOP_LEVEL.contains(e.getLocalName())) candidates.add(e);
      Element libApp = firstChild(lib, "application");
      if (libApp != null)
        for (Element e : children(libApp)) if (APP_LEVEL.contains(e.getLocalName())) candidates.add(e);
      for (Element e : candidates) {
        // A library's own remove markers are skipped and block nothing.
        if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) continue;
        Element copy = (Element) app.importNode(e, true);
        // Qualified before keying, so ".Foo" in library com.lib keys as "activity com.lib.Foo"
        // rather than against the app's package.
        qualifyName(copy, libPackage);
        String k = key(copy, appPackage);
        if (present.contains(k) || removed.contains(k)) continue;
        present.add(k);
        replacePlaceholders(copy, appPackage);
        // Keeps top-level entries ahead of <application> in the output.
        if (TOP_LEVEL.contains(copy.getLocalName())) root.insertBefore(copy, application);
        else application.appendChild(copy);
      }
    }
    // Runs after merging, since merging reads tools:node.
    stripTools(root);
    StringWriter sw = new StringWriter();
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    t.transform(new DOMSource(app), new StreamResult(sw));
    String text = sw.toString();
    Files.createDirectories(out.getParent());
    // Unchanged output keeps its modification time, so the manifest does not by itself make aapt
    // rerun.
    if (!Files.exists(out) || !new String(Files.readAllBytes(out), StandardCharsets.UTF_8).equals(text))
      Files.write(out, text.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Key is the local name plus android:name, with a leading-dot name prefixed by pkg; a nameless
   * uses-feature is keyed by "gles:" plus its glEsVersion, and other nameless entries of one tag
   * share a key, so only the first is kept.
   */
  static String key(Element e, String pkg) {
    String name = e.getAttributeNS(ANDROID_NS, "name");
    if (name.startsWith(".")) name = pkg + name;
    if (name.isEmpty() && "uses-feature".equals(e.getLocalName()))
      name = "gles:" + e.getAttributeNS(ANDROID_NS, "glEsVersion");
    return e.getLocalName() + " " + name;
  }

  static void qualifyName(Element e, String libPackage) {
    String name = e.getAttributeNS(ANDROID_NS, "name");
    // Only components and uses-library get qualified; meta-data and top-level names are left as
    // written.
    if (name.startsWith(".") && !"meta-data".equals(e.getLocalName()) && !TOP_LEVEL.contains(e.getLocalName()))
      e.setAttributeNS(ANDROID_NS, "android:name", libPackage + name);
  }

  /**
   * Walks every attribute of e and its descendant elements; only ${applicationId} is replaced,
   * other placeholders are left in place with a warning, and text nodes are not touched.
   */
  static void replacePlaceholders(Element e, String appPackage) {
    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      String v = a.getValue();
      if (v.contains("${")) {
        v = v.replace("${applicationId}", appPackage);
        if (v.contains("${")) System.err.println("[manifest] WARNING unresolved placeholder: " + v);
        a.setValue(v);
      }
    }
    for (Element c : children(e)) replacePlaceholders(c, appPackage);
  }

  static void stripTools(Element e) {
    NamedNodeMap attrs = e.getAttributes();
    // Iterates backwards because removing an attribute shifts the indexes of the later ones in the
    // NamedNodeMap.
    for (int i = attrs.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) attrs.item(i);
      if (TOOLS_NS.equals(a.getNamespaceURI()) || (XMLNS_NS.equals(a.getNamespaceURI()) && TOOLS_NS.equals(a.getValue())))
        e.removeAttributeNode(a);
    }
    for (Element c : children(e)) stripTools(c);
  }

  /**
   * Returns a snapshot list of element children, so callers may remove nodes while iterating, as
   * mergeManifests does.
   */
  static List<Element> children(Element e) {
    List<Element> out = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add((Element) n);
    return out;
  }

  /**
   * Returns null when no child has that local name.
   */
  static Element firstChild(Element e, String localName) {
    for (Element c : children(e)) if (localName.equals(c.getLocalName())) return c;
    return null;
  }

  // ---- misc ----------------------------------------------------------------------------------

  static String manifestPackage(Path manifest) throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    // This parser is not namespace-aware, so getAttribute("package") reads the literal attribute
    // and returns "" when it is absent.
    Document d = dbf.newDocumentBuilder().parse(manifest.toFile());
    return d.getDocumentElement().getAttribute("package");
  }

  /**
   * Walks each existing path recursively, directories included, and returns the latest time in
   * milliseconds; missing paths are skipped and 0 is returned when none exist.
   */
  static long newest(List<Path> paths) throws IOException {
    long max = 0;
    for (Path p : paths) {
      if (!Files.exists(p)) continue;
      try (Stream<Path> s = Files.walk(p)) {
        for (Path x : (Iterable<Path>) s::iterator) max = Math.max(max, Files.getLastModifiedTime(x).toMillis());
      }
    }
    return max;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order puts children before their parent directory, so each directory is empty when
      // it is deleted; a missing path returns early.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
