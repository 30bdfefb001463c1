/*
 * Holds the exit code and captured output of one shell command, plus the NetworkState that ran it.
 */
package com.alnoren.wxbubble.core;

public final class CommandResult
{
  private NetworkState shell;
  public String stderr;
  public String stdout;
  public int exitCode;

  public CommandResult(NetworkState shell, int exitCode, String stdout, String stderr)
  {
    this.shell = shell;
    this.exitCode = exitCode;
    this.stdout = stdout;
    this.stderr = stderr;
  }
}
