package com.alnoren.wxbubble.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class Shell
{
  private NetworkState state;
  private String shellName;

  public Shell(NetworkState state, String shellName)
  {
    this.state = state;
    this.shellName = shellName;
  }

  // Runs the command in a new shell process and collects its exit code and both outputs;
  // the error output is read on its own thread, so that neither pipe fills up and blocks the shell
  public final CommandResult run(String command)
  {
    try
    {
      Process process = Runtime.getRuntime().exec(this.shellName);
      OutputStream input = process.getOutputStream();
      input.write((command + "\nexit\n").getBytes());
      input.flush();
      input.close();
      final InputStream errors = process.getErrorStream();
      FutureTask<String> stderr = new FutureTask<String>(new Callable<String>()
      {
        @Override
        public String call() throws IOException
        {
          return read(errors);
        }
      });
      new Thread(stderr).start();
      String stdout = read(process.getInputStream());
      return new CommandResult(this.state, process.waitFor(), stdout, stderr.get());
    }
    catch (Exception e)
    {
      return new CommandResult(this.state, -1, "", String.valueOf(e.getMessage()));
    }
  }

  private static String read(InputStream input) throws IOException
  {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];
    int read;
    while ((read = input.read(buffer)) != -1)
      output.write(buffer, 0, read);
    input.close();
    return output.toString();
  }
}
