/*
 * Rewrites a tree of .java files in place. It moves each file into the directory its package
 * names, splits one-line imports, collapses double semicolons, replaces "blob" with "Blob",
 * comments out certain import lines, and renames each file after the first class it declares.
 * clean runs these steps in that order with standard output and error sent to a file. Each step
 * can also run alone, and a null or missing root means the current directory. Each step searches
 * the tree again, so later steps find files where earlier steps put them.
 */
package org.dordefen.shared.util.programming;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dordefen.shared.util.Debug;
import org.dordefen.shared.util.io.DirectorySearch;
import org.dordefen.shared.util.io.FileSearch;
import org.dordefen.shared.util.io.IOUtils;

/**
 * Holds only static methods; being abstract, it cannot itself be instantiated.
 */
public abstract class JavaCleaning {

    public static void clean() {
        clean(".");
    }


    public static void clean(String path) {
        // The original streams are kept so that finally can restore them even when a step throws.
        PrintStream out = System.out, err = System.err;
        try {
            // results.txt is resolved against the working directory, not against path, and is
            // truncated on each run.
            FileOutputStream fos = new FileOutputStream("results.txt");
            PrintStream ps = new PrintStream(fos);

            // Until clean returns, output and errors from the whole JVM go to results.txt.
            System.setOut (ps);
            System.setErr (ps);

            organizeSourcesInDirectories(path);



            System.out.println("whoops...");
            System.out.println("");
            String[] file_set_compilation = { "java" };

            System.out.println("\nAligning imports.");
            // Splits imports written on one line, so "import a.B;import c.D;" becomes two lines.
            DirectorySearch.recursiveSearchAndReplace(path, file_set_compilation, ";import", ";\nimport");
            System.out.println("\nFixing double semicolons");
            DirectorySearch.recursiveSearchAndReplace(path, file_set_compilation, ";;", ";");

            System.out.println("whoops...");
            System.out.println("");
            String[] blobExtensions = { "java" };

            System.out.println("\nRenaming Blob");
            // Matches the lowercase text anywhere, so for example "myblob" becomes "myBlob".
            DirectorySearch.recursiveSearchAndReplace(path, blobExtensions, "blob", "Blob");

            // \nimport org.dordefen.shared.util.Debug; import java.lang.*\n
            commentOutImportJavaLang(path);

            removeRedundantImports(path);

            // Runs after the package moves, so a file is renamed inside its new directory.
            renameSourcesFiles(path);

            System.out.println("");
            System.out.println("Done.");


            ps.close();
            fos.close();
        } catch (Exception ef) {
            // The first failing step ends the run, and the remaining steps are skipped.
            Debug.debug(JavaCleaning.class, ef);
        } finally {
            // If opening results.txt failed, System.out is still the original stream and must not
            // be closed.
            if (System.out != out) {
                System.out.close(); // results.txt, still open when a step threw
            }
            System.setOut(out);
            System.setErr(err);
        }
    }




    /**
     * Uses the first line that contains "package", comments left out, and returns the text
     * between that word and the following ';'. For example, "package a.b.c;" gives "a.b.c".
     * Returns null when no line matches.
     */
    public static String getPackageOfSourceFile(File file) throws IOException {
        Matcher line = Pattern.compile("(?m)^.*package.*$").matcher(IOUtils.getContentsOfFileWithoutComments(file));
        String package_line = line.find() ? line.group() : null;
        if(package_line == null) {
            return null;
        }

        String package_keyword = "package";

        int index = package_line.indexOf(package_keyword);
        String cut = package_line.substring(index + package_keyword.length());
        cut = cut.trim();

        // With no ';' after the keyword, indexOf gives -1 and substring throws
        // StringIndexOutOfBoundsException, which ends the calling loop.
        int index2 = cut.indexOf(';');
        String result = cut.substring(0, index2);

        result = result.trim();

        return result;
    }


    /**
     * Tokenizes the contents with comments removed and returns the first word token after the word
     * "class", so "public final class Foo<T>" gives "Foo". Returns null when "class" never appears
     * or nothing follows it.
     */
    public static String getFirstClassofSourceFile(File file) throws IOException {
        String class_keyword = " class ";

        String contents = IOUtils.getContentsOfFileWithoutComments(file);

        StreamTokenizer st = new StreamTokenizer(new StringReader(contents));
        // By default StreamTokenizer does not treat '_' as a word character, so "My_Class" would
        // split into "My" and "Class".
        st.wordChars('_','_');

        // the word following the first "class" token is the class name
        boolean next = false;
        int token_type;
        while((token_type = st.nextToken()) != StreamTokenizer.TT_EOF) {
            if(token_type == StreamTokenizer.TT_WORD) {
                // The flag set on the previous word makes this word the result.
                if(next) {
                    return st.sval;
                }

                if(st.sval.compareTo("class") == 0) {
                    next = true;
                }
            }
        }

        return null;
    }



    public static void organizeSourcesInDirectories() {
        organizeSourcesInDirectories(null);
    }

    /**
     * Each file found gets its package turned into a path under root and is moved there when its
     * parent directory differs.
     */
    public static void organizeSourcesInDirectories(String root) {
        System.out.println("Organizing Sources Into Directories...");
        System.out.println("");

        String[] extensions = {"java"};
        if(root == null) {
            root = ".";
        }
        // The file list is taken once, before any move, so each file is visited at most once.
        File[] files = DirectorySearch.findFilesRecursive(root, extensions);
        try {
            for(int i = 0; i < files.length; i++) {
                File file = files[i];


                // read the package name and look for directory
                String package_name = getPackageOfSourceFile(file);
                if(package_name != null) {
                    package_name = package_name.replace('.', File.separatorChar);

                    // convert the package to directory path
                    String new_path = root + File.separator + package_name;
                    File f_new_path = new File(new_path);
                    // Both paths are compared in canonical form, however root is written.
                    new_path = f_new_path.getCanonicalPath();

                    String old_path = file.getParentFile().getCanonicalPath();
                    // Equal canonical paths mean the file is already in place and is left alone.
                    if(new_path.compareTo(old_path) != 0) {
                        System.out.println("Moving '" + file.getName() + "' " +
                                           "from '" + file.getParent() + "' " +
                                           "to '" + new_path + "'");

                        // move the file
                        IOUtils.move(file.getParent(), file.getName(), new_path, file.getName(), true);
                    }
                }
            }

        } catch(Exception th) {
            Debug.debug(JavaCleaning.class, th);
        }
    }

    public static final void commentOutImportJavaLang() {
        commentOutImportJavaLang(".");
    }



    public static final void commentOutImportJavaLang(String start_path) {
        System.out.println("Commenting Out redundant \"import org.dordefen.shared.util.Debug; import java.lang.*\"...");
        System.out.println("");
        String[] file_set_compilation = { "java" };

        // The search text includes a newline on both sides, so it matches only a whole line with
        // exactly this spacing.
        DirectorySearch.recursiveSearchAndReplace(start_path, file_set_compilation,
                                                  "\nimport org.dordefen.shared.util.Debug; import java.lang.*;\n",
                                                  "\n//import org.dordefen.shared.util.Debug; import java.lang.*;\n");
    }
    
    
    
    public static void removeRedundantImports() {
        removeRedundantImports(".");
    }

    /**
     * For each file with a package, comments out the line that imports its own package, with the
     * same exact-text match as commentOutImportJavaLang.
     */
    public static void removeRedundantImports(String root) {
        System.out.println("Commenting Out redundant imports...");
        System.out.println("");

        String[] extensions = {"java"};
        if(root == null) {
            root = ".";
        }
        File[] files = DirectorySearch.findFilesRecursive(root, extensions);
        try {
            for(int i = 0; i < files.length; i++) {
                File file = files[i];


                // read the package name
                String package_name = getPackageOfSourceFile(file);
                if(package_name != null) {


                    // comment out the import of the file's own package
                    FileSearch.replace(file, "\nimport org.dordefen.shared.util.Debug; import " + package_name + ".*;\n", 
                                       "\n//import org.dordefen.shared.util.Debug; import " + package_name + ".*;\n");
                }
            }

        } catch(Exception th) {
            Debug.debug(JavaCleaning.class, th);
        }
    }




    public static void renameSourcesFiles() {
        renameSourcesFiles(null);
    }
    /**
     * For each file, compares its name with the first class it declares and renames it to that
     * class name in the same directory.
     */
    public static void renameSourcesFiles(String root) {
        System.out.println("Renaming Sources by class name...");
        System.out.println("");

        String[] extensions = {"java"};
        if(root == null) {
            root = ".";
        }
        File[] files = DirectorySearch.findFilesRecursive(root, extensions);
        int count = 0;
        try {
            for(int i = 0; i < files.length; i++) {
                File file = files[i];


                // read the first class name declared in the file
                String class_name = getFirstClassofSourceFile(file);
                if(class_name != null) {
                    // A file already named after its class, for example Foo.java declaring Foo, is
                    // skipped.
                    if(file.getName().compareTo(class_name + ".java") != 0) {
                        // An existing file with the target name is reported and left untouched
                        // instead of being replaced.
                        if((new File(file.getParent(), class_name + ".java")).exists()) {
                            System.out.println("Could not move '" + class_name + "' " +
                                               "from '" + file.getName() + "' " +
                                               "to '" + class_name + ".java' " +
                                               "in '" + file.getParent() + "'");
                        } else {
                            System.out.println("Moving '" + class_name + "' " +
                                               "from '" + file.getName() + "' " +
                                               "to '" + class_name + ".java' " +
                                               "in '" + file.getParent() + "'");
                            // move the file
                            IOUtils.move(file.getParent(), file.getName(), file.getParent(), class_name + ".java", false);
                        }

                        // The count includes both renamed files and those blocked by an existing
                        // name.
                        count++;
                    }
                }
            }
            System.out.println("Found " + count + " files to move.");

        } catch(Exception th) {
            Debug.debug(JavaCleaning.class, th);
        }
    }

}
